package com.beltavex.wbhd.square;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import org.robolectric.shadows.ShadowToast;

/** Set-up and look-ups for the city, topic and circle tests: dynamics with a place or tags, list rows, links in rich text. */
final class Places {
    private Places() {
    }

    /**
     * Posts a dynamic as the publish page does; a city gives it a location there, a topic or circle
     * name tags it (the content then holds "#{{name}}" or "&{{name}}" where the link goes).
     * Returns the dynamic as the backend keeps it.
     */
    static JsonObject post(String token, String content, String city, String topic, String circle) {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.add("topics", new JsonArray());
        body.add("circles", new JsonArray());
        body.add("atList", new JsonArray());
        if (city != null) {
            JsonObject location = new JsonObject();
            location.addProperty("city", city);
            location.addProperty("name", city + "站");
            body.add("location", location);
        }
        if (topic != null) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", topic);
            body.getAsJsonArray("topics").add(tag);
        }
        if (circle != null) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", circle);
            body.getAsJsonArray("circles").add(tag);
        }
        return Robot.call("square/add-dynamic", body, token).getAsJsonObject("data");
    }

    /** Opens the square and returns the row of the dynamic with the text. */
    static View squareRow(com.beltavex.wbhd.testing.Robot robot, String text) {
        robot.start(com.beltavex.wbhd.activity.MainActivity.class);
        Square.openSquare(robot);
        robot.waitFor(() -> row(robot.root(), text) != null);
        View row = row(robot.root(), text);
        org.junit.Assert.assertNotNull(robot.texts().toString(), row);
        return row;
    }

    /** The shown list row (a child of a RecyclerView) whose texts contain the part, or null. */
    static View row(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getParent() instanceof RecyclerView && Square.showsText(view, part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dynamics list of the page a tab pager (of a topic, circle or city page) shows now. */
    static RecyclerView shownList(android.app.Activity activity, int pagerId) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(pagerId);
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(com.beltavex.wbhd.R.id.ry_dynamic);
    }

    /** Taps the link (a touchable span of the rich text) whose text contains the name, as the text view does on a touch there. */
    static void tapLink(View row, String name) {
        FaceView text = find(row, FaceView.class);
        Spanned spanned = (Spanned) text.getText();
        for (QMUITouchableSpan span : spanned.getSpans(0, spanned.length(), QMUITouchableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().contains(name)) {
                span.onClick(text);
                return;
            }
        }
        throw new AssertionError("no link " + name + " in " + spanned);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A request body from key, value pairs. */
    static JsonObject json(Object... keyValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        return body;
    }
}
