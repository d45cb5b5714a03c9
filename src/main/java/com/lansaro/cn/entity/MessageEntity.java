/*
 * One chat message in a live room: sender nickname and avatar, text content, a user action code,
 * and an optional gift carried as a GiftEntity in msg. Setters return this instance for chaining.
 */
package com.lansaro.cn.entity;

public class MessageEntity {

    /**
     * nickName : string
     * headPic : string
     * content : string
     * msg : {"name":"string","icon":"string","id":0}
     */

    private int userAction;
    private String nickName;
    private String headPic;
    private String content;
    /**
     * Gift payload; GiftEntity equality uses only sender name and id, so two messages' gifts
     * compare equal whatever their count or icon.
     */
    private GiftEntity msg;

    public int getUserAction() {
        return userAction;
    }

    public MessageEntity setUserAction(int userAction) {
        this.userAction = userAction;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public MessageEntity setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getHeadPic() {
        return headPic;
    }

    public MessageEntity setHeadPic(String headPic) {
        this.headPic = headPic;
        return this;
    }

    public String getContent() {
        return content;
    }

    public MessageEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public GiftEntity getMsg() {
        return msg;
    }

    public MessageEntity setMsg(GiftEntity msg) {
        this.msg = msg;
        return this;
    }
}
