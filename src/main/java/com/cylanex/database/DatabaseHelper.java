package com.cylanex.database;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Reads and writes the stored chats. Writes run synchronously, so a caller may reuse the model
 * object it passed once the call returns. Queries never return null.
 */
public class DatabaseHelper {

    private final Realm realm = Realm.getDefaultInstance();

    /** Messages between the two users, in either direction, oldest first. */
    public RealmResults<ChatModel> getChats(String otherUserId, String myUserId) {
        return realm.where(ChatModel.class)
                .beginGroup().equalTo("senderId", otherUserId).equalTo("receiverId", myUserId).endGroup()
                .or()
                .beginGroup().equalTo("senderId", myUserId).equalTo("receiverId", otherUserId).endGroup()
                .sort("timeStamp")
                .findAll();
    }

    /** The user's support chat messages, sent or received, oldest first. */
    public RealmResults<AdminChatModel> getAdminChats(String userId) {
        return realm.where(AdminChatModel.class)
                .equalTo("senderId", userId)
                .or()
                .equalTo("receiverId", userId)
                .sort("timeStamp")
                .findAll();
    }

    public RealmResults<LastChatsModel> getLastChats() {
        return realm.where(LastChatsModel.class).findAll();
    }

    /** Stores a copy of the message, replacing the stored one with the same id. */
    public void addChat(ChatModel chat, DbCallback callback) {
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(chat));
        } catch (Exception e) {
            callback.onFail(e);
            return;
        }
        callback.onSuccess();
    }

    /** Stores a copy of the message as a new row. */
    public void addAdminChat(AdminChatModel chat, DbCallback callback) {
        try {
            realm.executeTransaction(r -> r.copyToRealm(chat));
        } catch (Exception e) {
            callback.onFail(e);
            return;
        }
        callback.onSuccess();
    }
}
