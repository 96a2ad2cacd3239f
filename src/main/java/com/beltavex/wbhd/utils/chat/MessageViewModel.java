/*
 * View model that only hands out the LiveDataBus singleton, fetched once in the constructor, so
 * every screen using it reaches the same bus.
 */
package com.beltavex.wbhd.utils.chat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.beltavex.wbhd.utils.LiveDataBus;

public class MessageViewModel extends AndroidViewModel {
    private LiveDataBus liveDataBus;

    public MessageViewModel(@NonNull Application application) {
        super(application);
        liveDataBus = LiveDataBus.getInstance();
    }

    public LiveDataBus getLiveDataBus(){
        return  liveDataBus;
    }

}
