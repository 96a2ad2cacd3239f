package com.beltavex.wbhd.fragment.chat;

import android.icu.text.Transliterator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.mine.FansList;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentContactBinding;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.chat.ChatUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cache.UserCacheHelper;

/**
 * 玩伴: the "玩伴" tab of ChatFragment. Lists the users I follow, filed A to Z (then "#") by the
 * first letter of their nickname, with a side index bar to jump to a letter. Tapping a user opens
 * the chat with them, tapping the avatar their home page. The list is also kept in
 * UserCacheHelper, where sharing to friends reads it.
 */
@Page(anim = CoreAnim.none)
public class ContactFragment extends SupportFragment<FragmentContactBinding> {

    /**
     * Only page 1 is requested, so at most this many followed users are listed.
     */
    private static final int PAGE_SIZE = 1000;
    private static final String OTHER_INDEX = "#";

    /**
     * One request helper reused for every load this page makes.
     */
    private final CustomRequest request = XHttp.custom();
    /**
     * Sorted so every "#" entry comes after the lettered ones; bindContact and the index bar both
     * rely on equal indexes sitting next to each other.
     */
    private final List<Contact> contacts = new ArrayList<>();
    private SimpleDelegateAdapter<Contact> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created on first use in indexOf and kept for later names.
     */
    private Transliterator transliterator;

    /**
     * A followed user with the index letter it is filed under.
     */
    private static class Contact {
        FansList.ItemsBean user;
        String index;
    }

    @NonNull
    @Override
    protected FragmentContactBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentContactBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        layoutManager = new LinearLayoutManager(getContext());
        binding.rlRecycleView.setLayoutManager(layoutManager);
        adapter = new SimpleDelegateAdapter<Contact>(R.layout.adapter_user_list_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, Contact item) {
                if (item != null) {
                    bindContact(holder, position, item);
                }
            }
        };
        binding.rlRecycleView.setAdapter(adapter);
        binding.layoutSideBar.setOverlayView(binding.tvOval);
        // Scrolls so the first contact under the touched letter sits at the top; a letter with no
        // contact does nothing.
        binding.layoutSideBar.setOnIndexTouchedChangedListener((index, position) -> {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).index.equals(index)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        // Shows whatever contacts holds before the first load returns; on first display that is
        // the empty state.
        showContacts();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Reloads on every resume, so follows changed elsewhere show up when the page returns.
            loadContacts();
        }
    }

    private void loadContacts() {
        JsonObject params = PostUtils.buildPostParams();
        params.addProperty("pageNum", 1);
        params.addProperty("pageSize", PAGE_SIZE);
        request.call(request.create(ApiService.Imine.class).getFollowing(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response arrives as an untyped object; serialising it to JSON and
                        // back maps it onto FansList.
                        FansList fansList = new Gson().fromJson(new Gson().toJson(data), FansList.class);
                        // The cache gets the response as received, before sorting.
                        UserCacheHelper.INSTANCE.setCachedFansList(fansList);
                        contacts.clear();
                        if (fansList != null && fansList.getItems() != null) {
                            for (FansList.ItemsBean user : fansList.getItems()) {
                                Contact contact = new Contact();
                                contact.user = user;
                                contact.index = indexOf(user.getNickname());
                                contacts.add(contact);
                            }
                        }
                        // A stable sort: users under one letter keep the server's order.
                        Collections.sort(contacts, (a, b) -> {
                            // Equal letters compare as 0; "#" ranks after every letter, and A to Z
                            // compare alphabetically, giving A, B, ..., Z, #.
                            if (a.index.equals(b.index)) {
                                return 0;
                            }
                            if (OTHER_INDEX.equals(a.index)) {
                                return 1;
                            }
                            if (OTHER_INDEX.equals(b.index)) {
                                return -1;
                            }
                            return a.index.compareTo(b.index);
                        });
                        if (binding != null) {
                            showContacts();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (binding != null) {
                            // On failure the list is not cleared, so the contacts from the last
                            // successful load stay on screen.
                            showContacts();
                        }
                    }
                });
    }

    private void showContacts() {
        adapter.refresh(contacts);
        boolean empty = contacts.isEmpty();
        binding.noChat.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The empty-state text is set on every call, whether the list is empty or not.
        binding.tvNoData.setText("还没有玩伴，去关注感兴趣的人吧");
        binding.rlRecycleView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.layoutSideBar.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Letters in order of first appearance; as contacts is sorted, this yields each present
        // letter once, A to Z then "#".
        List<String> indexes = new ArrayList<>();
        for (Contact contact : contacts) {
            if (!indexes.contains(contact.index)) {
                indexes.add(contact.index);
            }
        }
        binding.layoutSideBar.setIndexList(indexes);
    }

    private void bindContact(RecyclerViewHolder holder, int position, Contact contact) {
        FansList.ItemsBean user = contact.user;
        // The letter heads the first user filed under it.
        boolean first = position == 0 || !contacts.get(position - 1).index.equals(contact.index);
        holder.text(R.id.tv_index, contact.index);
        holder.visibility(R.id.tv_index, first ? View.VISIBLE : View.GONE);
        holder.image(R.id.iv_avatar, user.getAvatar());
        holder.text(R.id.tv_name, user.getNickname());
        holder.text(R.id.tv_signature, TextUtils.isEmpty(user.getSignature()) ? "暂无个性签名" : user.getSignature());
        holder.itemView.setOnClickListener(v -> {
            if (getActivity() != null) {
                ChatUtils.startChat(getActivity(), user.getUserId(), 0);
            }
        });
        // Only the avatar opens the home page; the rest of the row opens the chat.
        holder.click(R.id.iv_avatar, v -> BusinessUtils.Companion.openUserFragment(requireActivity(), user.getUserId()));
    }

    /**
     * The upper-case first letter of the name, read as pinyin for a Chinese character; "#" for
     * anything that does not give a letter A to Z.
     */
    private String indexOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return OTHER_INDEX;
        }
        // Takes the first code point, not the first char, so a character outside the Basic
        // Multilingual Plane is not split into half a surrogate pair.
        String first = name.substring(0, Character.charCount(name.codePointAt(0)));
        try {
            if (transliterator == null) {
                // Turns Han characters into pinyin and folds accented Latin into ASCII: "张"
                // becomes "zhang", giving "Z", and "É" becomes "E".
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            first = transliterator.transliterate(first);
        } catch (Exception e) {
            // Without transliteration only Latin initials get a letter.
        }
        // Transliteration can produce an empty string; that case is filed under "#".
        if (first.isEmpty()) {
            return OTHER_INDEX;
        }
        String letter = first.substring(0, 1).toUpperCase(Locale.ROOT);
        char c = letter.charAt(0);
        // Anything left outside A to Z, such as a digit or an emoji, goes under "#".
        return c >= 'A' && c <= 'Z' ? letter : OTHER_INDEX;
    }
}
