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
        private int videoPolicy;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
