/*
 * Runs slide animations for list rows. animateAdd and animateRemove only queue holders; added rows
 * are first shifted left by the list width. runPendingAnimations then starts one view animation
 * per queued holder and hands moves and changes to DefaultItemAnimator. A holder leaves the
 * pending lists for running, and leaves running when its slide ends or when endAnimation ends it
 * early. isRunning covers the three lists and the parent, and the last slide to end reports that
 * all animations are finished.
 */
package com.beltavex.wbhd.fragment.chat.contact;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator for a vertical list: added rows slide in from the left edge of the list, removed
 * rows slide out to the left; moves and changes are animated as by DefaultItemAnimator.
 */
public class SlideInOutLeftItemAnimator extends DefaultItemAnimator {

    private final RecyclerView recyclerView;
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    /**
     * Holders whose slide has started but not yet ended; endAnimation needs this list because a
     * cancelled view animation does not run its end action.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public SlideInOutLeftItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Slide distance is the layout manager's width, or the list's own width when no layout manager
     * is set, so a row moves by a full list width.
     */
    private int distance() {
        return recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager().getWidth() : recyclerView.getWidth();
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Finishes any earlier animation on this holder first, so its earlier callback is
        // dispatched and the holder is queued at most once.
        endAnimation(holder);
        holder.itemView.setTranslationX(-distance());
        pendingAdds.add(holder);
        // Returning true asks RecyclerView to call runPendingAnimations.
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Lets DefaultItemAnimator start its queued moves and changes; adds and removes never
        // reach its queues because both are overridden here.
        super.runPendingAnimations();
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            final View view = holder.itemView;
            running.add(holder);
            ViewCompat.animate(view).translationX(-distance()).setDuration(getRemoveDuration())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Resets the shift so the view does not show up off to the left when
                            // it is reused.
                            view.setTranslationX(0);
                            running.remove(holder);
                            dispatchRemoveFinished(holder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
        pendingRemoves.clear();
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            final View view = holder.itemView;
            running.add(holder);
            ViewCompat.animate(view).translationX(0).setDuration(getAddDuration())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            running.remove(holder);
                            dispatchAddFinished(holder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
        pendingAdds.clear();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        // Cancelling keeps the end action from running, so the branches below dispatch the
        // callback that action would have sent.
        ViewCompat.animate(item.itemView).cancel();
        if (pendingAdds.remove(item)) {
            item.itemView.setTranslationX(0);
            dispatchAddFinished(item);
        }
        if (pendingRemoves.remove(item)) {
            dispatchRemoveFinished(item);
        }
        if (running.remove(item)) {
            item.itemView.setTranslationX(0);
            dispatchAnimationFinished(item);
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            endAnimation(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !running.isEmpty() || super.isRunning();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
