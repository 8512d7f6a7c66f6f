// Stand-in for the vivo ad SDK (not served by any registry): only the members this module calls.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        // The stand-in plays no video, so the policy is not kept.
        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
