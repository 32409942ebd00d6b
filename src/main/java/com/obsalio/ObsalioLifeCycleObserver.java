/*
 * Maps lifecycle events to the foreground and background callbacks. The created flag stops the
 * start event that follows create from firing onForeground a second time. After a stop resets the
 * flag, the next start reports foreground again.
 */
package com.obsalio;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class ObsalioLifeCycleObserver implements LifecycleObserver {

    ObsalioCallbacks callbacks;
    boolean created = false;

    public ObsalioLifeCycleObserver(ObsalioCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onProcessCreate() {
        this.callbacks.onForeground();
        created = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onProcessStart(){
        // Only a start with no create since the last stop reports foreground.
        if(!created){
            this.callbacks.onForeground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onProcessStop(){
        created = false;
        this.callbacks.onBackground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onProcessDestroy() {
    }
}
