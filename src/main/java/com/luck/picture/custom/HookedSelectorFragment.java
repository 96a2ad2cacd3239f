package com.luck.picture.custom;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.custom.interfaces.OnAlbumChangeListener;
import com.luck.picture.custom.interfaces.OnFolderSelectChangeListener;
import com.luck.picture.custom.interfaces.OnSelectChangeListener;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.dialog.AlbumListPopWindow;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.widget.TitleBar;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The embedded album of the publish page: PictureSelectorFragment plus the hooks of the app's
 * picker build, which the served PictureSelector lacks. It reports every selection change, the
 * album popup opening and closing, and the folder shown after the popup closes. The host shows the
 * fragment's own album popup from its title (the fragment's title bar is hidden by the style).
 */
public class HookedSelectorFragment extends PictureSelectorFragment {

    private OnSelectChangeListener selectChangeListener;
    private OnAlbumChangeListener albumChangeListener;
    private OnFolderSelectChangeListener folderSelectChangeListener;

    /**
     * Adds the fragment to the container with the configuration the last PictureSelectionModel
     * built, as PictureSelectionModel.buildLaunch does for the plain fragment.
     */
    public static HookedSelectorFragment launch(FragmentActivity activity, int containerViewId,
                                                OnResultCallbackListener<LocalMedia> listener) {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        config.isResultListenerBack = true;
        config.isActivityResultBack = false;
        config.onResultCallListener = listener;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment old = fragmentManager.findFragmentByTag(PictureSelectorFragment.TAG);
        if (old != null) {
            fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        HookedSelectorFragment fragment = new HookedSelectorFragment();
        fragmentManager.beginTransaction()
                .add(containerViewId, fragment, fragment.getFragmentTag())
                .addToBackStack(fragment.getFragmentTag())
                .commitAllowingStateLoss();
        return fragment;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    public void setOnAlbumChangeListener(OnAlbumChangeListener listener) {
        this.albumChangeListener = listener;
    }

    public void setOnFolderSelectChangeListener(OnFolderSelectChangeListener listener) {
        this.folderSelectChangeListener = listener;
    }

    @Override
    public void onSelectedChange(boolean isAddRemove, LocalMedia currentMedia) {
        super.onSelectedChange(isAddRemove, currentMedia);
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(new ArrayList<>(selectorConfig.getSelectedResult()));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AlbumListPopWindow popWindow = getAlbumPopWindow();
        if (popWindow == null) {
            return;
        }
        popWindow.setOnPopupWindowStatusListener(new AlbumListPopWindow.OnPopupWindowStatusListener() {
            @Override
            public void onShowPopupWindow() {
                if (albumChangeListener != null) {
                    albumChangeListener.onAlbumOpened();
                }
            }

            @Override
            public void onDismissPopupWindow() {
                if (albumChangeListener != null) {
                    albumChangeListener.onAlbumClosed();
                }
                TitleBar titleBar = (TitleBar) privateField("titleBar");
                if (folderSelectChangeListener != null && titleBar != null) {
                    folderSelectChangeListener.onFolderSelected(titleBar.getTitleText());
                }
            }
        });
    }

    /** The album popup this fragment fills with the folders; null before its view exists. */
    @Nullable
    public AlbumListPopWindow getAlbumPopWindow() {
        return (AlbumListPopWindow) privateField("albumListPopWindow");
    }

    private Object privateField(String name) {
        try {
            Field field = PictureSelectorFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
