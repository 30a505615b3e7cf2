// Stand-in for Google Mobile Ads: never loads an ad.
// Holds no video: hasVideoContent() is false.
package com.google.android.gms.ads;

public final class VideoController {

    /**
     * Kept only to be handed back; no video event ever calls it here.
     */
    private VideoLifecycleCallbacks callbacks;

    public VideoController() {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
