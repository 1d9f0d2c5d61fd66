/*
 * Holds string constants shared across the app. The first group are keys under which user, trainer
 * and settings values are stored in preferences; the second are event names used on the socket.
 * Changing a key's text leaves values saved under the old text unreadable, and changing an event
 * name breaks the exchange with the server.
 */
package com.cylanex.utils;

/**
 * Preference keys (all values are Strings) and socket.io event names (as the server names them).
 */
public class AppConstants {
    /**
     * The value stored under this key is passed as the first argument of
     * ServiceHelper.completedtaskList and trainerChart.
     */
    public static final String APITOKEN = "apiToken";
    public static final String USERTYPE = "userType";
    public static final String USERID = "userId";
    public static final String USERNAME = "userName";
    public static final String USEREMAIL = "userEmail";
    public static final String USERPHONE = "userPhone";
    public static final String PROFILEPIC = "profilePic";
    public static final String AGE = "age";
    public static final String GENDER = "gender";
    public static final String WEIGHT = "weight";
    public static final String HEIGHT = "height";
    public static final String WORKOUTPREF = "workoutPref";
    public static final String CURRENTLVL = "currentLevel";
    public static final String FITNESSGOAL = "fitnessGoal";
    public static final String TYPEOFEXER = "typeOfExercises";
    public static final String PREINJURIES = "previousInjuries";
    public static final String DAILYNUTRI = "dailyNutrition";
    public static final String CONSUMEPERDAY = "consumePerDay";
    public static final String MEDICATION = "medication";
    public static final String NOTES = "notes";
    public static final String ISCOMPLETE = "isComplete";
    public static final String ISSUBSCRIBED = "isSubscribed";
    public static final String NOTIFICATION = "notification";
    /**
     * MenuActivity uses the Arabic labels only when the value stored here equals "ar".
     */
    public static final String LOCALE = "locale";
    public static final String WALKTHROUGH = "walkthrough";
    public static final String DEVICETOKEN = "deviceToken";
    public static final String ISCHANGED = "isChanged";
    public static final String TRAINERID = "trainerId";
    public static final String TRAINERNAME = "trainerName";
    public static final String TRAINERPIC = "trainerPic";
    public static final String FBLINK = "fbLink";
    public static final String TWITTERLINK = "twitterLink";
    public static final String INSTALINK = "instaLink";
    public static final String BACKGROUND = "background";
    public static final String CHARGES = "charges";
    public static final String TOTALCLIENTS = "totalClients";
    public static final String NEWCLIENTS = "newClients";
    public static final String SPECIALTIES = "specialties";

    public static final String SENDMESSAGE = "sendMessage";
    public static final String RECEIVEMESSAGE = "receiveMessage";
    public static final String GETLATESTMESSAGES = "getLatestMessages";
    public static final String READMESSAGE = "readMessage";
    public static final String ALLREAD = "allRead";
    /**
     * Has the same text as the "blocked" message that CompletedTaskActivity.onFailure compares,
     * though that code uses the literal rather than this constant.
     */
    public static final String BLOCKED = "blocked";
    /**
     * MenuActivity emits this with userType and userId, and reads the "chats" and "notifications"
     * counts from the acknowledgement.
     */
    public static final String UNREADBADGECOUNT = "unreadBadgeCount";
}
