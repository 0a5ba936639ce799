// Stand-in for the iZooto push SDK, which is not served: initialize(...).build() records that the
// SDK was set up; no push server is reached.
package com.izooto;

import android.content.Context;

public final class iZooto {
    public static Context appContext;

    private iZooto() {
    }

    public static Builder initialize(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void build() {
            appContext = context.getApplicationContext();
        }
    }
}
