package com.beltavex.wbhd.square;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Set-up and look-ups for the tests of a dynamic's detail page and its comments. */
final class Detail {
    private Detail() {
    }

    static String dynamic(String token, String content) {
        return Square.post(token, content).get("id").getAsString();
    }

    /** A comment on the dynamic, or a reply under the top comment when topId is given; returns its id. */
    static String comment(String token, String dynamicId, String topId, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("dynamicId", dynamicId);
        if (topId != null) {
            body.addProperty("topCommentId", topId);
        }
        body.addProperty("content", content);
        return Robot.call("square/comment", body, token).getAsJsonObject("data").get("id").getAsString();
    }

    static void like(String token, String dynamicId, String commentId) {
        JsonObject body = new JsonObject();
        body.addProperty("dynamicId", dynamicId);
        if (commentId != null) {
            body.addProperty("commentId", commentId);
        }
        Robot.call("square/like", body, token);
    }

    /** The top comments of a dynamic as the backend keeps them for the user (latest first). */
    static JsonArray comments(String token, String dynamicId) {
        JsonObject body = new JsonObject();
        body.addProperty("id", dynamicId);
        body.addProperty("type", 1);
        body.addProperty("pageNum", 1);
        body.addProperty("pageSize", 50);
        return Robot.call("square/comment-list", body, token).getAsJsonObject("data").getAsJsonArray("items");
    }

    /** The backend's comment (top or reply) with that content, or null. */
    static JsonObject find(String token, String dynamicId, String content) {
        for (JsonElement e : comments(token, dynamicId)) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("content").getAsString().equals(content)) {
                return c;
            }
            for (JsonElement r : c.getAsJsonArray("reply")) {
                if (r.getAsJsonObject().get("content").getAsString().equals(content)) {
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject dynamicAsSeenBy(String token, String dynamicId) {
        JsonObject body = new JsonObject();
        body.addProperty("id", dynamicId);
        return Robot.call("square/dynamic-detail", body, token).getAsJsonObject("data");
    }

    /** Opens the detail page of a dynamic as a feed item tap does and waits for its text. */
    static DynamicDetailActivity open(Robot robot, String dynamicId, String content) {
        DynamicDetailActivity detail = robot.start(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamic_id", dynamicId));
        robot.waitFor(() -> Square.showsText(detail.getWindow().getDecorView(), content));
        return detail;
    }

    static RecyclerView list(DynamicDetailActivity detail) {
        return detail.findViewById(R.id.ry_comment_list);
    }

    /** The texts of the top comments in the order the list shows them. */
    static List<String> topComments(DynamicDetailActivity detail) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(detail);
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = own(list.getChildAt(i), R.id.tv_comment_content);
            if (text != null) {
                out.add(((QMUIQQFaceView) text).getText().toString());
            }
        }
        return out;
    }

    /** The row (top comment or reply) whose own text is the given one. */
    static View row(View parent, String content) {
        if (parent instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) parent;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                QMUIQQFaceView text = (QMUIQQFaceView) own(child, R.id.tv_comment_content);
                if (text != null && text.getVisibility() == View.VISIBLE && content.equals(text.getText().toString())) {
                    return child;
                }
            }
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = row(((ViewGroup) parent).getChildAt(i), content);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with the id in a row, not looking into the lists nested in it. */
    static View own(View row, int id) {
        if (row.getId() == id) {
            return row;
        }
        if (row instanceof ViewGroup && !(row instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = own(((ViewGroup) row).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The replies shown under a top comment, in order. */
    static List<String> replies(View topRow) {
        List<String> out = new ArrayList<>();
        RecyclerView replies = topRow.findViewById(R.id.ry_reply);
        for (int i = 0; i < replies.getChildCount(); i++) {
            View content = replies.getChildAt(i).findViewById(R.id.layout_content);
            if (content.getVisibility() == View.VISIBLE) {
                out.add(((QMUIQQFaceView) replies.getChildAt(i).findViewById(R.id.tv_comment_content)).getText().toString());
            }
        }
        return out;
    }
}
