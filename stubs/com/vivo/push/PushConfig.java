// Stand-in for the vivo push SDK's configuration, not served here.
package com.vivo.push;

public class PushConfig {
    final boolean agreePrivacyStatement;

    private PushConfig(boolean agree) {
        agreePrivacyStatement = agree;
    }

    public static class Builder {
        private boolean agree;

        public Builder agreePrivacyStatement(boolean agree) {
            this.agree = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(agree);
        }
    }
}
