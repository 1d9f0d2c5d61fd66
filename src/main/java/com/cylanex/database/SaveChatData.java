/*
 * Writes a login's messages, support messages and chat list to the default Realm inside one
 * executeTransaction. If any step throws, the whole write is cancelled and the stored data stays
 * as it was. toModel turns each chat-list bean into a LastChatsModel row before it is inserted.
 */
package com.cylanex.database;

import com.cylanex.models.ChatListResponse;

import java.util.ArrayList;

import io.realm.Realm;

/**
 * Stores the chats of a login for offline use. The login's support chats and chat list replace
 * the stored ones; its messages replace stored ones with the same id. Any list may be null.
 */
public class SaveChatData {

    public void saveData(ArrayList<ChatModel> chats, ArrayList<AdminChatModel> adminChats,
                         ArrayList<ChatListResponse.ChatData.LastChatsBean> lastChats) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            if (chats != null) {
                for (ChatModel chat : chats) {
                    r.copyToRealmOrUpdate(chat);
                }
            }
            // Runs even when adminChats is null, so a null list leaves the table empty.
            r.delete(AdminChatModel.class);
            if (adminChats != null) {
                for (AdminChatModel chat : adminChats) {
                    // Plain insert into the table emptied above.
                    r.copyToRealm(chat);
                }
            }
            r.delete(LastChatsModel.class);
            if (lastChats != null) {
                for (ChatListResponse.ChatData.LastChatsBean bean : lastChats) {
                    // Upsert by userId: two beans for the same user leave one row, taken from the
                    // later bean.
                    r.copyToRealmOrUpdate(toModel(bean));
                }
            }
        });
        realm.close();
    }

    private LastChatsModel toModel(ChatListResponse.ChatData.LastChatsBean bean) {
        LastChatsModel model = new LastChatsModel();
        model.setUserId(bean.getId());
        model.setName(bean.getName());
        model.setCounts(bean.getCounts());
        model.setIsBlock(bean.getIsBlock());
        model.setProfilePic(bean.getUserProfile());
        // Each bean must carry a last message: a null one throws below and cancels the whole
        // transaction.
        ChatListResponse.ChatData.LastChatsBean.LastMessageBean message = bean.getLastMessage();
        model.setId(message.getId());
        model.setSenderId(message.getSenderId());
        model.setReceiverId(message.getReceiverId());
        model.setIsRead(message.getIsRead());
        model.setMessage(message.getMessage());
        model.setTimeStamp(message.getTimeStamp());
        model.setUrl(message.getUrl());
        model.setType(message.getType());
        model.setUserType(message.getUserType());
        return model;
    }
}
