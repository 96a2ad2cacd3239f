/*
 * Builds and sends one-to-one chat messages through the EMClient chat manager. It covers plain
 * text, a blank placeholder that is only stored locally, and custom messages that carry a circle,
 * city, topic, dynamic post or game card as a JSON string under the "data" param. Each sender
 * checks its inputs and the banned-account flag, stamps the current user's profile plus the
 * caller's name and avatar as attributes, and passes the message to sendMessage, which stores it
 * as failed instead of sending when the recipient is blacklisted. The custom senders then attach a
 * status callback that posts a success toast on the app handler or hands failures to
 * dealMessageError.
 */
package com.hyphenate.world.utils

import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.circle.CircleListBean
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.bean.topic.TopicBean
import com.beltavex.wbhd.core.http.entity.home.CardDetailBean
import com.beltavex.wbhd.event.ImAddConversationEvent
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.UserUtils
import com.google.gson.JsonObject
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.xuexiang.xpage.utils.GsonUtils
import org.greenrobot.eventbus.EventBus

/**
 * Every member sits in the companion object, so callers use these as static-style helpers and
 * never need an instance.
 */
class MessageSendUtils {

    companion object {

        /**
         * Copies the logged-in user's avatar and nickname under the "chat_to_user_*" keys. If
         * UserUtils.getUserInfo() returns null, the message goes out without them. The
         * "chat_from_user_*" keys are filled separately by each caller from its own parameters.
         */
        fun addCurrentUserInfoToMessage(message: EMMessage) {
            UserUtils.getUserInfo()?.let {
                message.setAttribute("chat_to_user_avatar", it.avatarUrl)
                message.setAttribute("chat_to_user_nickname", it.nickname)
            }
        }

        /**
         * This is the shared send step for every sender here except sendBlankMessage, which only
         * inserts locally.
         */
        fun sendMessage(message: EMMessage) {
            // When BusinessUtils reports the recipient as blacklisted, nothing goes to the server.
            // The message is marked FAIL and saved locally so it still appears in the
            // conversation, and a toast gives the reason.
            if (BusinessUtils.isBlackUser(message.to)) {
                MyToastUtils.show(StringUtils.getString(R.string.toast_black_message_of_my))
                message.status = EMMessage.Status.FAIL
                EMClient.getInstance().chatManager().saveMessage(message)
                return
            }
            EMClient.getInstance().chatManager().sendMessage(message)
        }

        fun sendTxMessage(
            toUser: String?, content: String?, avatar: String?, userName: String?
        ) {
            // When isAccountBanned() is true the send is dropped and dealMessageError(-1) runs. Since
            // -1 is not 210 and the same check passes there, the account-disabled toast is shown.
            if (UserUtils.isAccountBanned()) {
                dealMessageError(-1, "")
                return
            }

            // Unlike the custom senders, this one runs the banned check before the input checks.
            // An empty recipient or empty content returns silently with no toast.
            if (toUser.isNullOrEmpty() || content.isNullOrEmpty()) return
            val message =
                EMMessage.createTextSendMessage(toUser, content)
            addCurrentUserInfoToMessage(message)
            // A null name or avatar is stored as an empty string, so the attribute key is always
            // present on the message.
            message.setAttribute("chat_from_user_nickname", userName ?: "")
            message.setAttribute("chat_from_user_avatar", avatar ?: "")
            sendMessage(message)
        }

        /**
         * Creates a CUSTOM message with event "blankChat" and writes it straight into the local
         * conversation instead of sending it. Its status is preset to SUCCESS so it does not show
         * as pending. This path has no banned, blacklist or empty-recipient check.
         */
        fun sendBlankMessage(
            toUser: String?, avatar: String?, userName: String?
        ) {
            val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
            message.to = toUser
            message.chatType = EMMessage.ChatType.Chat
            message.status = EMMessage.Status.SUCCESS
            addCurrentUserInfoToMessage(message)
            message.setAttribute("chat_from_user_nickname", userName ?: "")
            message.setAttribute("chat_from_user_avatar", avatar ?: "")
            val body = EMCustomMessageBody("blankChat")
            message.body = body
            EMClient.getInstance().chatManager().getConversation(toUser).insertMessage(message)
            // Posting the event after the insert lets subscribers refresh their conversation lists
            // so the new conversation shows up.
            EventBus.getDefault().post(ImAddConversationEvent())
        }

        /**
         * Code 210 gets its own toast and returns. Any other code shows the account-disabled toast
         * only when isAccountBanned() is true and is otherwise just logged. The description is only
         * logged, never shown.
         */
        fun dealMessageError(
            code: Int, description: String
        ) {
            MyLogUtils.log(description)
            // Only the exact value 210 takes this branch. The -1 used by the banned checks in the
            // senders always falls through to the account-disabled check below.
            if (code == 210) {
                MyToastUtils.show(StringUtils.getString(R.string.toast_send_message_of_other))
                return
            }

            if (UserUtils.isAccountBanned()) {
                MyToastUtils.show(StringUtils.getString(R.string.notice_account_disabled))
            }
        }

        /**
         * Returns silently on a null bean or empty recipient. A banned account gets the disabled
         * toast through dealMessageError(-1, "") and nothing is built.
         */
        fun sendCircleMessage(
            bean: CircleListBean.ItemsBean?, toUser: String?, avatar: String?, userName: String?
        ) {
            if (bean == null) return
            if (toUser.isNullOrEmpty()) return

            if (UserUtils.isAccountBanned()) {
                dealMessageError(-1, "")
                return
            }

            val message =
                EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
            addCurrentUserInfoToMessage(message)
            message.setAttribute("chat_from_user_nickname", userName ?: "")
            message.setAttribute("chat_from_user_avatar", avatar ?: "")


            // The params map holds a single "data" entry. The event name given to
            // EMCustomMessageBody tells the receiver how to read that JSON.
            val params: MutableMap<String, String> = HashMap()
            val body = EMCustomMessageBody("dynamic_circle")

            val json_obj = JsonObject()

            // Gson's addProperty stores a null string as JSON null, so a bean with no logo yields
            // data like {"circleId":…,"logo":null,"name":…,"describe":…} rather than dropping the
            // key.
            json_obj.addProperty("circleId", bean.id)
            json_obj.addProperty("logo", bean.logo)
            json_obj.addProperty("name", bean.name)
            json_obj.addProperty("describe", bean.describe)

            params["data"] = json_obj.toString()
            body.params = params
            message.body = body
            message.chatType = EMMessage.ChatType.Chat
            message.to = toUser
            sendMessage(message)
            // onSuccess posts the toast through the app handler instead of showing it directly
            // from the callback's thread.
            message.setMessageStatusCallback(object : EMCallBack {
                override fun onSuccess() {
                    AppConfigHelper.getInstance().getHandler().post {
                        MyToastUtils.show(
                            AppConfigHelper.getInstance().getContext()
                                .getString(R.string.global_send_success)
                        )
                    }
                }

                override fun onError(code: Int, description: String?) {
                    // A null description becomes empty. The logged text names the sender and the
                    // code, and dealMessageError decides whether the user sees anything.
                    dealMessageError(code, "sendCircleMessage失败:${description ?: ""},code:$code")
                }
            })

        }

        /**
         * Same flow as sendCircleMessage, but the payload is just the city string. A null or empty
         * city returns silently.
         */
        fun sendDynamicCityMessage(
            city: String?, toUser: String?, avatar: String?, userName: String?
        ) {
            if (city.isNullOrEmpty()) return
            if (toUser.isNullOrEmpty()) return

            if (UserUtils.isAccountBanned()) {
                dealMessageError(-1, "")
                return
            }

            val message =
                EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
            addCurrentUserInfoToMessage(message)
            message.setAttribute("chat_from_user_nickname", userName ?: "")
            message.setAttribute("chat_from_user_avatar", avatar ?: "")

            val params: MutableMap<String, String> = HashMap()
            val body = EMCustomMessageBody("dynamic_city")

            val json_obj = JsonObject()

            // For example, city "Paris" produces the body params {"data":"{\"city\":\"Paris\"}"}
            // under the event "dynamic_city".
            json_obj.addProperty("city", city)

            params["data"] = json_obj.toString()
            body.params = params
            message.body = body
            message.chatType = EMMessage.ChatType.Chat
            message.to = toUser
            sendMessage(message)
            message.setMessageStatusCallback(object : EMCallBack {
                override fun onSuccess() {
                    AppConfigHelper.getInstance().getHandler().post {
                        MyToastUtils.show(
                            AppConfigHelper.getInstance().getContext()
                                .getString(R.string.global_send_success)
                        )
                    }
                }

                override fun onError(code: Int, description: String?) {
                    dealMessageError(
                        code,
                        "sendDynamicCityMessage失败:${description ?: ""},code:$code"
                    )
                }
            })

        }

        /**
         * Same flow as sendCircleMessage with event "dynamic_topic". The payload carries only the
         * topic id, name and describe.
         */
        fun sendTopicMessage(
            bean: TopicBean?, toUser: String?, avatar: String?, userName: String?
        ) {
            if (bean == null) return
            if (toUser.isNullOrEmpty()) return

            if (UserUtils.isAccountBanned()) {
                dealMessageError(-1, "")
                return
            }

            val message =
                EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
            addCurrentUserInfoToMessage(message)
            message.setAttribute("chat_from_user_nickname", userName ?: "")
            message.setAttribute("chat_from_user_avatar", avatar ?: "")


            val params: MutableMap<String, String> = HashMap()
            val body = EMCustomMessageBody("dynamic_topic")

            val json_obj = JsonObject()

            json_obj.addProperty("topicId", bean.id)
            json_obj.addProperty("name", bean.name)
            json_obj.addProperty("describe", bean.describe)

            params["data"] = json_obj.toString()
            body.params = params
            message.body = body
            message.chatType = EMMessage.ChatType.Chat
            message.to = toUser
            sendMessage(message)

            message.setMessageStatusCallback(object : EMCallBack {
                override fun onSuccess() {
                    AppConfigHelper.getInstance().getHandler().post {
                        MyToastUtils.show(
                            AppConfigHelper.getInstance().getContext()
                                .getString(R.string.global_send_success)
                        )
                    }
                }

                override fun onError(code: Int, description: String?) {
                    dealMessageError(code, "sendTopicMessage失败:${description ?: ""},code:$code")
                }
            })
        }

        /**
         * Same flow as the other custom senders, with event "dynamic".
         */
        fun sendDynamicMessage(
            bean: DynamicListBean.ItemsBean?, toUser: String?, avatar: String?, userName: String?
        ) {
            if (bean == null) return
            if (toUser.isNullOrEmpty()) return

            if (UserUtils.isAccountBanned()) {
                dealMessageError(-1, "")
                return
            }

            val message =
                EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
            addCurrentUserInfoToMessage(message)
            message.setAttribute("chat_from_user_nickname", userName ?: "")
            message.setAttribute("chat_from_user_avatar", avatar ?: "")


            val params: MutableMap<String, String> = HashMap()
            val body = EMCustomMessageBody("dynamic")
            // The whole bean is serialized with GsonUtils, so the payload follows the bean's field
            // set instead of a hand-picked list of keys.
            params["data"] = GsonUtils.toJson(bean)

            body.params = params
            message.body = body
            message.chatType = EMMessage.ChatType.Chat
            message.to = toUser
            sendMessage(message)
            message.setMessageStatusCallback(object : EMCallBack {
                override fun onSuccess() {
                    AppConfigHelper.getInstance().getHandler().post {
                        MyToastUtils.show(
                            AppConfigHelper.getInstance().getContext()
                                .getString(R.string.global_send_success)
                        )
                    }
                }

                override fun onError(code: Int, description: String?) {
                    dealMessageError(
                        code,
                        "sendDynamicMessage失败:${description ?: ""},code:$code"
                    )
                }
            })
        }

        /**
         * Builds a "userCard" message. showToast only controls the success toast; failures always
         * go to dealMessageError.
         */
        fun sendGameCardMessage(
            bean: CardDetailBean?,
            toUser: String?,
            avatar: String?,
            userName: String?,
            showToast: Boolean
        ) {
            if (bean == null) return
            if (toUser.isNullOrEmpty()) return

            if (UserUtils.isAccountBanned()) {
                dealMessageError(-1, "")
                return
            }

            val message =
                EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
            addCurrentUserInfoToMessage(message)
            message.setAttribute("chat_from_user_nickname", userName ?: "")
            message.setAttribute("chat_from_user_avatar", avatar ?: "")

            val params: MutableMap<String, String> = HashMap()
            val body = EMCustomMessageBody("userCard")
            val json_obj = JsonObject()

            // bean.thumbAvatar fills both "avatar" and "chat_game_user_avatar".
            // "chat_game_user_name" takes the userName parameter, not a bean field.
            json_obj.addProperty("avatar", bean.thumbAvatar)
            json_obj.addProperty("nickname", bean.nickname)
            json_obj.addProperty("chat_game_name", bean.name)
            json_obj.addProperty("chat_game_img", bean.logo)

            json_obj.addProperty("chat_card_id", bean.id)
            json_obj.addProperty("chat_game_id", bean.gameId)

            json_obj.addProperty("chat_game_nick_name", bean.userGameId)
            json_obj.addProperty("chat_game_user_id", bean.userId)
            json_obj.addProperty("chat_game_user_name", userName)
            json_obj.addProperty("chat_game_user_avatar", bean.thumbAvatar)

            // Joins wantFind with "/". For example, ["a","b","c"] gives "a/b/c" and an empty list
            // gives "". Because the separator depends on want still being empty, a leading empty
            // element adds no slash: ["", "b"] gives "b".
            var want = ""
            for (i in bean.wantFind) {
                if (want == "") {
                    want += i
                } else {
                    want += "/$i"
                }
            }
            json_obj.addProperty(
                "chat_user_want_find",
                want
            )

            params["data"] = json_obj.toString()
            body.params = params
            message.body = body
            message.chatType = EMMessage.ChatType.Chat
            message.to = toUser
            sendMessage(message)
            // The callback is attached after sendMessage has been called. It follows the same
            // toast and error routing as the other custom senders.
            message.setMessageStatusCallback(object : EMCallBack {
                override fun onSuccess() {
                    AppConfigHelper.getInstance().getHandler().post {
                        // showToast is read inside the posted runnable, so a card sent with false
                        // finishes with no success feedback.
                        if (showToast) {
                            MyToastUtils.show(
                                AppConfigHelper.getInstance().getContext()
                                    .getString(R.string.global_send_success)
                            )
                        }
                    }
                }

                // The description is formatted the same way as in the other senders, so the logged
                // text identifies sendGameCardMessage.
                override fun onError(code: Int, description: String?) {
                    dealMessageError(
                        code,
                        "sendGameCardMessage失败:${description ?: ""},code:$code"
                    )
                }
            })


        }
    }


}
