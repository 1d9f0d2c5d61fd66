/*
 * Declares the app's REST calls as a Retrofit interface. ServiceGenerator.createService turns it
 * into a proxy, and each method builds one HTTP request from its annotations and returns an
 * unstarted Call. Paths are relative and resolve against ServiceGenerator's base URL, and bodies
 * go through the Gson converter registered there. Login, Signup, ForgotPassword and fileupload
 * send no authKey header; every other call takes the session key as its first argument and sends
 * it as that header. Nothing reaches the network until the caller runs execute() or enqueue() on
 * the returned Call.
 */
package com.cylanex.webservice;

import com.cylanex.models.AddTaskRequest;
import com.cylanex.models.AddTaskResponse;
import com.cylanex.models.ChangeNotificationRequest;
import com.cylanex.models.ChangeNotificationResponse;
import com.cylanex.models.ChangePassswordRequest;
import com.cylanex.models.ChatListResponse;
import com.cylanex.models.ClientDetailsResponse;
import com.cylanex.models.CommonRequestModel;
import com.cylanex.models.CompleteWorkoutRequest;
import com.cylanex.models.CompleteWorkoutResponse;
import com.cylanex.models.MessageBroadcastRequest;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.NotificationResponse;
import com.cylanex.models.PaymentHistoryResponse;
import com.cylanex.models.ReadNotificationRequest;
import com.cylanex.models.ReadNotificationResponse;
import com.cylanex.models.ReplaceExerciseRequest;
import com.cylanex.models.SignupRequest;
import com.cylanex.models.SignupResponse;
import com.cylanex.models.SubscribeTrainerRequest;
import com.cylanex.models.SubscribeTrainerResponse;
import com.cylanex.models.TaskListResponse;
import com.cylanex.models.TrainerChartRequest;
import com.cylanex.models.TrainerChartResponse;
import com.cylanex.models.TrainerListModel;
import com.cylanex.models.TrainerProfileResponse;
import com.cylanex.models.UnsubscribeRequest;
import com.cylanex.models.UpdateDeviceTokenRequest;
import com.cylanex.models.UpdateNoteRequest;
import com.cylanex.models.UpdateNoteResponse;
import com.cylanex.models.UploadFileResponse;
import com.cylanex.models.UserDataResponse;
import com.cylanex.models.UserHomeResponse;
import com.cylanex.models.UserProfileResponse;
import com.cylanex.models.UserWorkoutResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit reads a method's annotations and return type the first time that method is called on
 * the proxy, so a malformed declaration fails at that call, not at compile time.
 */
public interface MyService {

    /**
     * Login, Signup and ForgotPassword share SignupRequest as body and SignupResponse as reply,
     * and need no session key.
     */
    @POST("Login")
    Call<SignupResponse> login(@Body SignupRequest signupRequest);

    @POST("Signup")
    Call<SignupResponse> register(@Body SignupRequest model);

    @POST("ForgotPassword")
    Call<SignupResponse> forgotPassword(@Body SignupRequest request);

    @PUT("Logout")
    Call<SignupResponse> logout(@Header("authKey") String authKey, @Body SignupRequest request);

    @PUT("updateDeviceToken")
    Call<CommonRequestModel> updateDeviceToken(@Header("authKey") String authKey, @Body UpdateDeviceTokenRequest request);

    @GET("getUserProfile")
    Call<UserProfileResponse> getUserProfile(@Header("authKey") String authKey);

    /**
     * Sends multipart/form-data. userImage is a prebuilt MultipartBody.Part that carries its own
     * name and filename. Each named RequestBody becomes a part under its form name, with the
     * content type of that RequestBody. The form names, spellings included, go out exactly as
     * written, and a null part is skipped.
     */
    @Multipart
    @POST("updateUserInfo")
    Call<UserDataResponse> saveUserDetails(@Header("authKey") String header, @Part MultipartBody.Part userImage, @Part("name") RequestBody name,
                                           @Part("age") RequestBody age, @Part("gender") RequestBody gender,
                                           @Part("weight") RequestBody weight, @Part("height") RequestBody height,
                                           @Part("fitnessGoal") RequestBody fitnessGoal,
                                           @Part("workoutPrefrences") RequestBody workoutPrefrences,
                                           @Part("typeOfExercises") RequestBody typeOfExercises,
                                           @Part("currentLevel") RequestBody currentLevel,
                                           @Part("previousInjuries") RequestBody previousInjuries,
                                           @Part("mediactions") RequestBody mediactions,
                                           @Part("dailyNutrition") RequestBody dailyNutrition,
                                           @Part("consumPerDay") RequestBody consumPerDay,
                                           @Part("notes") RequestBody notes);

    @POST("changePassword")
    Call<CommonRequestModel> changePassword(@Header("authKey") String header, @Body ChangePassswordRequest request);

    @PUT("changeNotification")
    Call<ChangeNotificationResponse> changeNotification(@Header("authKey") String header, @Body ChangeNotificationRequest request);

    @GET("Search?name")
    Call<TrainerListModel> searchTrainer(@Header("authKey") String header, @Query("name") String name);

    /**
     * The clientId argument goes out under the query key userId.
     */
    @GET("getClientDetails/?userId")
    Call<ClientDetailsResponse> getClientDetails(@Header("authKey") String header, @Query("userId") String clientId);

    @GET("GetTrainer/?page")
    Call<TrainerListModel> trainerslist(@Header("authKey") String header, @Query("page") String pageNumber);

    @GET("searchClients?name")
    Call<MyClientResponse> searchClient(@Header("authKey") String header, @Query("name") String clientName);

    @GET("getTaskList/?page")
    Call<TaskListResponse> taskList(@Header("authKey") String header, @Query("page") String pageNumber);

    @GET("GetCompleteTask/?page")
    Call<TaskListResponse> completedtaskList(@Header("authKey") String header, @Query("page") String pageNumber);

    @HTTP(method ="DELETE", path = "completeTask", hasBody = true)
    Call<CommonRequestModel> completeTask(@Header("authKey")  String header, @Body UnsubscribeRequest request);

    @POST("addTask")
    Call<AddTaskResponse> addTask(@Header("authKey") String header, @Body AddTaskRequest request);

    @POST("messageBroadcast")
    Call<CommonRequestModel> messageBroadcast(@Header("authKey") String header, @Body MessageBroadcastRequest request);


    /**
     * The three pairs follow the fixed path text in declaration order, so page 1, filter a and
     * sort b give clientList/?page&?filter&?sort&page=1&filter=a&sort=b. A null filter or sort is
     * dropped.
     */
    @GET("clientList/?page&?filter&?sort")
    Call<MyClientResponse> clientList(@Header("authKey") String header,@Query("page") String pageNumber,
                                      @Query("filter") String filter, @Query("sort") String sort);


    @GET("trainerProfile")
    Call<TrainerProfileResponse> trainerProfile(@Header("authKey") String header);

    @PUT("Unsubscribed")
    Call<CommonRequestModel>  unsubscribe(@Header("authKey") String header,@Body UnsubscribeRequest request);

    @POST("subscribeTrainer")
    Call<SubscribeTrainerResponse> subscribeTrainer(@Header("authKey") String header, @Body SubscribeTrainerRequest request
    );

    /**
     * Takes userType before page, the reverse of getNotification, so callers must pass them in
     * this order. The query keys come from the annotations, not from the position.
     */
    @GET("paymentHistory/?page&?userType")
    Call<PaymentHistoryResponse> getPaymentHistory(@Header("authKey")  String header, @Query("userType") String userType,@Query("page") String pageNumber
    );

    @GET("myTrainers")
    Call<TrainerListModel> getMyTrainers(@Header("authKey")  String header);

    @GET("userHome")
    Call<UserHomeResponse> userHome(@Header("authKey") String header);

    @GET("userWorkout")
    Call<UserWorkoutResponse> userWorkout(@Header("authKey") String header);

    @POST("completeWorkout")
    Call<CompleteWorkoutResponse> completeWorkout(@Header("authKey") String header, @Body CompleteWorkoutRequest request
    );

    @GET("getCompleteWorkout")
    Call<UserWorkoutResponse> getCompletedWorkout(@Header("authKey") String header);

    @PUT("replaceExercise")
    Call<CommonRequestModel> replaceExercise(@Header("authKey") String header, @Body ReplaceExerciseRequest request
    );

    @GET("getNotification/?page&?userType")
    Call<NotificationResponse> getNotification(@Header("authKey")  String header, @Query("page") String pageNumber,@Query("userType") String userType);

    @PUT("readNotification")
    Call<ReadNotificationResponse> readNotification(@Header("authKey")  String header, @Body ReadNotificationRequest request
    );

    /**
     * The pending and completed lists share UserWorkoutResponse with userWorkout and
     * getCompletedWorkout, so one model parses all four replies.
     */
    @GET("pendingWorkoutList/?clientId")
    Call<UserWorkoutResponse> pendingWorkoutList(@Header("authKey")  String header, @Query("clientId") String clientId);

    @GET("completeWorkoutList/?clientId")
    Call<UserWorkoutResponse> completeWorkoutList(@Header("authKey")  String header, @Query("clientId") String clientId);


    @Multipart
    @POST("fileupload")
    Call<UploadFileResponse> uploadChatFile(@Part MultipartBody.Part userImage);

    /**
     * GET and PUT use the same trainerNotes path and share UpdateNoteResponse as reply. clientId
     * is sent as the query key id.
     */
    @GET("trainerNotes?id&?userType")
    Call<UpdateNoteResponse> getNote(@Header("authKey")  String header, @Query("id") String clientId, @Query("userType") String userType);

    @PUT("trainerNotes")
    Call<UpdateNoteResponse> updateNote(@Header("authKey")  String header, @Body UpdateNoteRequest model);

    @GET("chatlist/?trainerId")
    Call<ChatListResponse> getChatList(@Header("authKey")  String header,@Query("trainerId") String trainerId);

    @POST("trainerChart")
    Call<TrainerChartResponse> trainerChart(@Header("authKey") String header, @Body TrainerChartRequest request
    );

}
