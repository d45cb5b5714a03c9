/*
 * Wraps the IM SDK's TIMManager as a singleton for login, profile update, joining and quitting
 * groups, and group messaging. loginIm calls the SDK only when no user is logged in. After a
 * successful login it sets the nickname and avatar through updateProfile, then starts offline push
 * through OfflinePushHelper.initPush. sendGroupMessage packs a MessageEntity as JSON inside one
 * text element, the same form MessageReceiver parses back. Every SDK call here is asynchronous and
 * its outcome is only logged, so callers get no success or failure signal.
 */
package com.lansaro.cn.common;

import com.lansaro.cn.entity.GiftEntity;
import com.lansaro.cn.entity.MessageEntity;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * 腾讯云IM 聊天管理
 */

public class ChatManager {

    /**
     * Private so the only instance is the one held by InstanceHolder.
     */
    private ChatManager() {}

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes that happen once, even across threads.
     */
    private static class InstanceHolder {
        private static ChatManager INSTANCE = new ChatManager();
    }

    public static ChatManager getInstance() {
        return ChatManager.InstanceHolder.INSTANCE;
    }

    public void init() {
    }

    /**
     * Returns at once; the login completes in the SDK callback. If any user is already logged in,
     * even under a different identifier, the call does nothing: the profile is not refreshed and
     * push is not set up again.
     */
    public void loginIm(String userSig, String identifier, String faceUrl, String nickname) {
        // The signature is logged as *** and only the SDK instance and identifier are printed.
        LogUtils.log(
                TIMManager.getInstance()
                + "------------- > " + "***" + "  ------------- >"
                + identifier
        );
        // 若已经登录, 就不再执行登录操作
        String loginUserName = getLoginUserName();
        if (StringUtils.isEmpty(loginUserName)) {
            TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.log(
                            "登录腾讯云im 失败  code = " + code + "   -------> " + desc
                    );
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(
                            "登录腾讯云im 成功"
                    );
                    // Profile update and push setup run only from onSuccess, so a failed login
                    // leaves both untouched.
                    updateProfile(nickname, faceUrl);
                    // 推送通道初始化
                    OfflinePushHelper.initPush();
                }
            });
        }
    }

    /**
     * 设置个人资料
     */
    private void updateProfile(String nickname, String faceUrl) {
        // Nickname and avatar URL are both sent on every call, exactly as loginIm received them.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setNickname(nickname);
        param.setFaceUrl(faceUrl);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log(
                        "设置个人资料失败  code = " + code + "   -------> " + desc
                );
            }

            @Override
            public void onSuccess() {
                LogUtils.d(
                        "设置个人资料失败 成功 "
                );
            }
        });
    }

    /**
     * 获取自己的登陆信息
     */
    public String getLoginUserName() {
        // An empty result means no one is logged in; loginIm and isLoggedIn both rely on this.
        return TIMManager.getInstance().getLoginUser();
    }

    /**
     * 退出腾讯云登陆
     */
    public void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log(
                        "退出腾讯云im 失败  code = " + code + "   -------> " + desc
                );
            }

            @Override
            public void onSuccess() {
                LogUtils.print(
                        "退出腾讯云im 成功"
                );
            }
        });
    }


    /**
     * 加入群
     */
    public void joinGroup(String groupId) {
        // When not logged in, the request is dropped without any log. The empty string is the
        // message sent with the join application.
        if (isLoggedIn()) {
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.log(
                            "加入群 失败  code = " + code + "   -------> " + desc
                    );
                }

                @Override
                public void onSuccess() {
                    LogUtils.print(
                            "加入群 成功 "
                    );
                }
            });
        }
    }

    /**
     * 是否已经登录
     */
    public boolean isLoggedIn() {
        return StringUtils.isNotEmpty(getLoginUserName());
    }


    /**
     * Unlike joinGroup, this calls the SDK without checking login, and any error is only logged.
     */
    public void quitGroup(String groupId) {
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log(
                        "退出 失败  code = " + code + "   -------> " + desc
                );
            }

            @Override
            public void onSuccess() {
                LogUtils.print(
                        "退出群 成功 "
                );
            }
        });
    }

    /**
     * userAction 1, 2 and 3 send content. 4 sends the gift and ignores content. Any other value
     * still sends a MessageEntity with neither set. For example, userAction 2 with a gift sends
     * only the content and the action, and the gift is dropped.
     */
    public void sendGroupMessage(String groupId, int userAction, String content, GiftEntity gift) {
        // 构造消息实体，以JSON文本的形式发送
        MessageEntity messageEntity = new MessageEntity();
        switch (userAction) {
            case 1:
            case 2:
            case 3:
                messageEntity.setContent(content)
                        .setUserAction(userAction);
                break;
            case 4:
                messageEntity.setUserAction(userAction)
                        .setMsg(gift);
                break;
            default:
                break;
        }
        // The JSON string is the whole message body; receivers parse it back into MessageEntity,
        // as MessageReceiver does.
        String messageText = new Gson().toJson(messageEntity);
        TIMConversation conversation =  TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                groupId);
        // If the SDK returns no conversation object, the message is dropped silently.
        if (ObjectUtil.notNull(conversation)) {
            TIMMessage msg = new TIMMessage();


            //添加文本内容
            TIMTextElem elem = new TIMTextElem();
            elem.setText(messageText);

            //将elem添加到消息
            if(msg.addElement(elem) != 0) {
                LogUtils.d("addElement failed");
                return;
            }
            //发送消息
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    LogUtils.log(
                            "发送信息 失败  code = " + code + "   -------> " + desc
                    );
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    LogUtils.d("发送信息 成功");
                }
            });
        }
    }
}
