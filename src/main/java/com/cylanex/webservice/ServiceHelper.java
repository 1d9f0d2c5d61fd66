/*
 * Wraps the app's REST calls so that screens get one callback, OnResponse, with either the raw
 * Retrofit response or a failure text. Each public method builds its call from a MyService proxy
 * and enqueues it. Most use ApiClient; uploadChatFile alone uses ApiClient2. The reply is then
 * sorted by the statusCode field in the parsed body rather than by the HTTP code. A 601 is handed
 * to MyApplication.wrongApiToken() without calling either callback, and in most methods a 602
 * becomes the literal text "blocked". The class holds no fields, so calls share no state here and
 * may be made in any order.
 */
package com.cylanex.webservice;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.cylanex.MyApplication;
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
import com.cylanex.models.UserDataModel;
import com.cylanex.models.UserDataResponse;
import com.cylanex.models.UserHomeResponse;
import com.cylanex.models.UserProfileResponse;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.utils.CommonUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields, so any instance can be created and reused freely. Each method works only from its
 * arguments and delivers its outcome through the OnResponse passed with it.
 */
public class ServiceHelper {
    /**
     * Callers implement this to receive the outcome of one enqueued request. Each reply reaches at
     * most one of the two methods. When the body's statusCode is 601 and the method has a 601
     * branch, neither method is called.
     */
    public interface OnResponse {
        /**
         * Receives one of four things: the body's own message, the fixed "Something went wrong",
         * the literal "blocked" for a 602, or the Throwable's getMessage(). That last can be null
         * when the exception carries no message.
         */
        void onFailure(String message);
        /**
         * The wildcard type means the caller must cast response.body() to the model of the method
         * it called, for example SignupResponse for register or TrainerListModel for trainerList.
         */
        void onSuccess(Response<?> response);
    }

    /**
     * Sends the signup model and treats only statusCode 200 as success. There is no 601 or 602
     * branch, so those codes reach onFailure with the server's message, or with "Something went
     * wrong" if the message is null.
     */
    public void register(SignupRequest signupRequestModel, OnResponse onResponse) {
        Call<SignupResponse> call = ApiClient.getClient().create(MyService.class)
                .register(signupRequestModel);
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                // Gson serialises a null body as the text "null", so this log line does not throw
                // when the body is missing.
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                // Retrofit leaves body() null for a non-2xx HTTP reply or an empty one. An HTTP
                // 500, for instance, therefore ends in "Something went wrong" and not in the
                // server's text.
                if (response.body() != null)
                    if(response.body().getStatusCode()==200)
                        onResponse.onSuccess(response);
                    else {
                        // A non-200 body with no message still yields a readable failure text; the
                        // server message is preferred whenever it is present.
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                // Reached for transport or parsing errors such as no network or malformed JSON,
                // where no body exists at all.
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Same request model and branching as register, but it posts to MyService.login. Only the HTTP
     * code is logged, not the body. A statusCode of 601 is not special here and goes to onFailure
     * like any other non-200.
     */
    public void login(SignupRequest signupRequestModel, OnResponse onResponse) {
        Call<SignupResponse> call = ApiClient.getClient().create(MyService.class)
                .login(signupRequestModel);
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                Log.e("<<<Response>>>",String.valueOf(response.code()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200)
                        onResponse.onSuccess(response);
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Logs the outgoing model as JSON before sending it. Unlike register and login, it checks for
     * 601, and a 602 has no branch of its own.
     */
    public void forgotPassword(SignupRequest signupRequestModel, OnResponse onResponse) {
        Log.e("<<<Request>>>",new Gson().toJson(signupRequestModel));
        Call<SignupResponse> call = ApiClient.getClient().create(MyService.class)
                .forgotPassword(signupRequestModel);
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200)
                        onResponse.onSuccess(response);
                    // 601: the api token is no longer valid
                    else if(response.body().getStatusCode()==601){
                        // This return path calls neither onSuccess nor onFailure. A screen waiting
                        // on this callback, for example to hide a progress view, gets no signal
                        // from it.
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The page value is passed through as text. Both 200 and 402 are reported as success, so the
     * caller must inspect the body to tell a normal page from a 402.
     */
    public void trainerList(String apiToken,String page, OnResponse onResponse) {
        Call<TrainerListModel> call = ApiClient.getClient().create(MyService.class)
                .trainerslist(apiToken,page);
        call.enqueue(new Callback<TrainerListModel>() {
            @Override
            public void onResponse(Call<TrainerListModel> call, Response<TrainerListModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402 )
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        // Callers can compare the failure text with "blocked" to detect this case.
                        // The server's own message for a 602 is dropped.
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<TrainerListModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Uses the same TrainerListModel and the same status table as trainerList, with 200 or 402 as
     * success, 601 to wrongApiToken and 602 as "blocked". Only the query argument differs.
     */
    public void searchTrainer(String apiToken,String search, OnResponse onResponse) {
        Call<TrainerListModel> call = ApiClient.getClient().create(MyService.class)
                .searchTrainer(apiToken,search);
        call.enqueue(new Callback<TrainerListModel>() {
            @Override
            public void onResponse(Call<TrainerListModel> call, Response<TrainerListModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402 )
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<TrainerListModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends the api token together with the signup model and logs the request. Only 200 is
     * success; 602 falls through to the server's message.
     */
    public void logout(String apiToken, SignupRequest signupRequestModel, OnResponse onResponse) {
        Log.e("<<<Request>>>",new Gson().toJson(signupRequestModel));
        Call<SignupResponse> call = ApiClient.getClient().create(MyService.class)
                .logout(apiToken,signupRequestModel);
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }
    /**
     * Builds a multipart upload of the profile fields plus an optional image and enqueues it. A
     * field whose getter returns null is simply not sent. Status handling is 200 for success, 601
     * to wrongApiToken and 602 as "blocked"; 402 is not success here.
     */
    public void saveUserData(Context context,String apiToken, UserDataModel model, OnResponse onResponse) {

        // Every part starts null, so any field that is not reached or that throws is simply not
        // sent, and the request still goes out.
        RequestBody name = null,
                age = null,
                gender = null,
                weight = null,
                height = null,
                fitness_goal = null,
                workout_preference = null,
                type_of_exercises = null,
                current_level = null,
                previous_injuries = null,
                mediactions = null,
                daily_nutrition = null,
                consum_per_day = null,
                notes = null;
        // A null field stays null and is left out of the upload; the fields after it are still built
        try {
            // If a getter in this block throws, the fields after it in the same block stay null.
            // For example, a throw from getGender() means gender, weight and height are all
            // omitted, while fitness_goal and the later blocks are still built.
            name = formPart(model.getName());
            age = formPart(model.getAge());
            gender = formPart(model.getGender());
            weight = formPart(model.getWeight());
            height = formPart(model.getHeight());
        }catch (Exception e){
            // The exception is only printed. The upload proceeds with whatever parts were built.
            e.printStackTrace();
        }
        // A separate try, so a failure in the first block does not stop these four fields from
        // being built.
        try {
            fitness_goal = formPart(model.getFitnessGoal());
            workout_preference = formPart(model.getWorkoutPreference());
            type_of_exercises = formPart(model.getTypeOfExercises());
            current_level = formPart(model.getCurrentLevel());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The build order here differs from the argument order in saveUserDetails, but each
            // field is passed by its own variable, so the order of these lines does not matter.
            mediactions = formPart(model.getMediactions());
            previous_injuries = formPart(model.getPreviousInjuries());
            daily_nutrition = formPart(model.getDailyNutrition());
            consum_per_day = formPart(model.getConsumPerDay());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            notes = formPart(model.getNotes());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Stays null when there is no image. In that case the request carries the text fields
        // only.
        MultipartBody.Part part=null;
        if(model.getUserImage()!=null){
            // The stored image string is parsed as a Uri and turned into a file path by
            // CommonUtils.getRealPathFromURI. The file is then read from that path when the
            // request body is written.
            File file = new File(CommonUtils.getRealPathFromURI(context,Uri.parse(model.getUserImage())));
            // The media type is always image/jpg, whatever the file's real format.
            RequestBody mFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The form field is named "userImage" and the uploaded filename is the file's own
            // name.
            part = MultipartBody.Part.createFormData("userImage", file.getName(), mFile);
        }
        // All text arguments share the type RequestBody, so the compiler cannot catch two that are
        // swapped. Their order must match the parameter order of MyService.saveUserDetails
        // exactly.
        Call<UserDataResponse> call = ApiClient.getClient().create(MyService.class).
                saveUserDetails(apiToken,part,name,age,gender,weight,height,fitness_goal
                        ,workout_preference,type_of_exercises,current_level,previous_injuries
                        ,mediactions,daily_nutrition,consum_per_day,notes);
        call.enqueue(new Callback<UserDataResponse>() {
            @Override
            public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                // Only the HTTP code is logged here, not the response body.
                Log.e("<<<Response>>>",String.valueOf(response.code()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserDataResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /** A text form field, or null (left out of the upload) for a field with no value. */
    private static RequestBody formPart(String value) {
        // MultipartBody.FORM gives the part the multipart/form-data media type. An empty string
        // still produces a part with an empty value; only null is dropped.
        return value == null ? null : RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Logs the request but not the response. Success is 200 only; 601 goes to wrongApiToken and
     * 602 becomes "blocked".
     */
    public void subscribe(String apiToken, SubscribeTrainerRequest subscribeTrainerRequest, OnResponse onResponse) {
        Log.e("<<<Request>>>",new Gson().toJson(subscribeTrainerRequest));
        Call<SubscribeTrainerResponse> call = ApiClient.getClient().create(MyService.class).
                subscribeTrainer(apiToken, subscribeTrainerRequest);
        call.enqueue(new Callback<SubscribeTrainerResponse>() {
            @Override
            public void onResponse(Call<SubscribeTrainerResponse> call, Response<SubscribeTrainerResponse> response) {
                if (response.body() != null)
                    if(response.body().getStatusCode()==200)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<SubscribeTrainerResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * page, filter and sort are forwarded as strings unchanged. 402 counts as success, and 602
     * has no branch, so it reaches onFailure with the server's message.
     */
    public void clientList(String apiToken,String page,String filter,String sort, OnResponse onResponse) {
        Call<MyClientResponse> call = ApiClient.getClient().create(MyService.class)
                .clientList(apiToken,page,filter,sort);
        call.enqueue(new Callback<MyClientResponse>() {
            @Override
            public void onResponse(Call<MyClientResponse> call, Response<MyClientResponse> response) {
                // Logs the HTTP code only. When body() is null, the branch below turns that into
                // "Something went wrong".
                Log.e("<<<Response>>>",String.valueOf(response.code()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402 )
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<MyClientResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Shares MyClientResponse and the status table with clientList. The search text is forwarded
     * unchanged and 602 has no branch of its own.
     */
    public void searchClient(String apiToken,String search, OnResponse onResponse) {
        Call<MyClientResponse> call = ApiClient.getClient().create(MyService.class)
                .searchClient(apiToken,search);
        call.enqueue(new Callback<MyClientResponse>() {
            @Override
            public void onResponse(Call<MyClientResponse> call, Response<MyClientResponse> response) {
                Log.e("<<<Response>>>",String.valueOf(response.code()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402 )
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<MyClientResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Logs both the request and the response. Only 200 is success, so a 402 here reaches onFailure
     * with its message, unlike the list methods.
     */
    public void trainerChart(String apiToken, TrainerChartRequest trainerChartRequest, OnResponse onResponse) {
        Log.e("<<<Request>>>",new Gson().toJson(trainerChartRequest));
        Call<TrainerChartResponse> call = ApiClient.getClient().create(MyService.class).
                trainerChart(apiToken, trainerChartRequest);
        call.enqueue(new Callback<TrainerChartResponse>() {
            @Override
            public void onResponse(Call<TrainerChartResponse> call, Response<TrainerChartResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<TrainerChartResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Success covers 200, 402 and, further down, 603, so the caller's onSuccess must read the
     * body's statusCode to tell these three apart. A 602 becomes "blocked".
     */
    public void userHome(String apiToken, OnResponse onResponse) {
        Call<UserHomeResponse> call = ApiClient.getClient().create(MyService.class
        ).userHome(apiToken);
        call.enqueue(new Callback<UserHomeResponse>() {
            @Override
            public void onResponse(Call<UserHomeResponse> call, Response<UserHomeResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    // 603 is also handed to the caller as a success
                    else if(response.body().getStatusCode()==603){
                        // The 603 check sits after the 601 and 602 branches, but since each branch
                        // tests a different value, their order does not change the outcome.
                        onResponse.onSuccess(response);
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserHomeResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The reply is parsed into CommonRequestModel. 200 and 402 count as success and 602 becomes
     * "blocked".
     */
    public void changePassword(String apiToken, ChangePassswordRequest changePassswordRequest, OnResponse onResponse) {
        Call<CommonRequestModel> call = ApiClient.getClient().create(MyService.class
        ).changePassword(apiToken,changePassswordRequest);
        call.enqueue(new Callback<CommonRequestModel>() {
            @Override
            public void onResponse(Call<CommonRequestModel> call, Response<CommonRequestModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<CommonRequestModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Logs only the HTTP code. Its status table matches changePassword: 200 or 402 for success,
     * 601 to wrongApiToken, and 602 as "blocked".
     */
    public void userProfile(String apiToken, OnResponse onResponse) {
        Call<UserProfileResponse> call = ApiClient.getClient().create(MyService.class
        ).getUserProfile(apiToken);
        call.enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                Log.e("<<<Response>>>",String.valueOf(response.code()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The page and the userType string are forwarded unchanged. 402 is not treated as success
     * here; a 402 goes to onFailure with the server's message.
     */
    public void notifications(String apiToken,String page,String userType, OnResponse onResponse) {
        Call<NotificationResponse> call = ApiClient.getClient().create(MyService.class
        ).getNotification(apiToken,page,userType);
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    // this endpoint reports 404 instead of 402 and is still passed on as success
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==404)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601)
                        MyApplication.wrongApiToken();
                    else if(response.body().getStatusCode()==602)
                        onResponse.onFailure("blocked");
                    else {
                        // Any statusCode other than 200, 404, 601 or 602 ends here. Example: a 500
                        // with the message "Server error" passes that text to onFailure.
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The reply is parsed into CommonRequestModel. 200 and 402 count as success, and there is no
     * 602 branch, so a 602 reaches onFailure with its message.
     */
    public void broadcastMessage(String apiToken, MessageBroadcastRequest messageBroadcastRequest, OnResponse onResponse) {
        Call<CommonRequestModel> call = ApiClient.getClient().create(MyService.class
        ).messageBroadcast(apiToken,messageBroadcastRequest);
        call.enqueue(new Callback<CommonRequestModel>() {
            @Override
            public void onResponse(Call<CommonRequestModel> call, Response<CommonRequestModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<CommonRequestModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Uses the full status table: 200 and 402 for success, 601 to wrongApiToken, 602 as "blocked",
     * and anything else as the server's message.
     */
    public void changeNotification(String apiToken, ChangeNotificationRequest changeNotificationRequest, OnResponse onResponse) {
        Call<ChangeNotificationResponse> call = ApiClient.getClient().create(MyService.class
        ).changeNotification(apiToken,changeNotificationRequest);
        call.enqueue(new Callback<ChangeNotificationResponse>() {
            @Override
            public void onResponse(Call<ChangeNotificationResponse> call, Response<ChangeNotificationResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<ChangeNotificationResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * status selects the endpoint: 0 calls userWorkout, and any other value, for example 1 or -1,
     * calls getCompletedWorkout. Both are parsed into UserWorkoutResponse and handled the same
     * way.
     */
    public void userWorkout(String apiToken,int status, OnResponse onResponse) {
        Call<UserWorkoutResponse> call =status==0 ? ApiClient.getClient().create(MyService.class)
                .userWorkout(apiToken) :ApiClient.getClient().create(MyService.class)
                .getCompletedWorkout(apiToken);
        call.enqueue(new Callback<UserWorkoutResponse>() {
            @Override
            public void onResponse(Call<UserWorkoutResponse> call, Response<UserWorkoutResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserWorkoutResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * There is no 602 branch, so a 602 reaches onFailure with the server's message rather than
     * "blocked".
     */
    public void trainerProfile(String apiToken, OnResponse onResponse) {
        Call<TrainerProfileResponse> call = ApiClient.getClient().create(MyService.class
        ).trainerProfile(apiToken);
        call.enqueue(new Callback<TrainerProfileResponse>() {
            @Override
            public void onResponse(Call<TrainerProfileResponse> call, Response<TrainerProfileResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<TrainerProfileResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends the completion model. 200 and 402 are success, 601 goes to wrongApiToken and 602
     * becomes "blocked".
     */
    public void completeworkout(String apiToken, CompleteWorkoutRequest completeWorkoutRequest, OnResponse onResponse) {
        Call<CompleteWorkoutResponse> call = ApiClient.getClient().create(MyService.class
        ).completeWorkout(apiToken, completeWorkoutRequest);
        call.enqueue(new Callback<CompleteWorkoutResponse>() {
            @Override
            public void onResponse(Call<CompleteWorkoutResponse> call, Response<CompleteWorkoutResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<CompleteWorkoutResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Uploads one file through ApiClient2 without any api token. Success is judged by the body's
     * status field equalling 1, not by statusCode 200, and there is no 601 or 602 handling.
     */
    public void uploadChatFile(Context context,Uri filePath, OnResponse onResponse) {
        MultipartBody.Part part = null;
        // With a null Uri the part stays null and the request is still enqueued with no file part.
        if(filePath!=null){
            File file = new File(CommonUtils.getRealPathFromURI(context,filePath));
            RequestBody mFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The form field is named "file" and the media type is image/jpg regardless of what
            // the file holds.
            part = MultipartBody.Part.createFormData("file", file.getName(), mFile);
        }
        // ApiClient2 is a different client from the one every other method uses, so changes to
        // ApiClient do not reach this call.
        Call<UploadFileResponse> call = ApiClient2.getClient().create(MyService.class).
                uploadChatFile(part);
        call.enqueue(new Callback<UploadFileResponse>() {
            @Override
            public void onResponse(Call<UploadFileResponse> call, Response<UploadFileResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatus()==1)
                        onResponse.onSuccess(response);
                    else {
                        // The message lives inside the data object here. Both a missing data
                        // object and a missing message yield "Something went wrong".
                        if (response.body().getData()==null || response.body().getData().getMsg() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getData().getMsg());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UploadFileResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 200 and 402 are success and 601 goes to wrongApiToken. There is no 602 branch, so a 602
     * reaches onFailure with its text.
     */
    public void addTask(String apiToken, AddTaskRequest addTaskRequest, OnResponse onResponse) {
        Call<AddTaskResponse> call = ApiClient.getClient().create(MyService.class
        ).addTask(apiToken, addTaskRequest);
        call.enqueue(new Callback<AddTaskResponse>() {
            @Override
            public void onResponse(Call<AddTaskResponse> call, Response<AddTaskResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<AddTaskResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * page is forwarded exactly as given, a page number as text. There
     * is no 602 branch here.
     */
    public void taskList(String apiToken, String page, OnResponse onResponse) {
        Call<TaskListResponse> call = ApiClient.getClient().create(MyService.class
        ).taskList(apiToken,page);
        call.enqueue(new Callback<TaskListResponse>() {
            @Override
            public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<TaskListResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Has the same handling as completeTask, which also takes an UnsubscribeRequest: 200 or 402
     * succeeds, 601 goes to wrongApiToken and 602 becomes "blocked".
     */
    public void unsubscribe(String apiToken, UnsubscribeRequest unsubscribeRequest, OnResponse onResponse) {
        Call<CommonRequestModel> call = ApiClient.getClient().create(MyService.class
        ).unsubscribe(apiToken, unsubscribeRequest);
        call.enqueue(new Callback<CommonRequestModel>() {
            @Override
            public void onResponse(Call<CommonRequestModel> call, Response<CommonRequestModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<CommonRequestModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * trainerId is forwarded unchanged. 402 counts as success, and 602 has no branch of its own.
     */
    public void getChatList(String apiToken, String trainerId, OnResponse onResponse) {
        Call<ChatListResponse> call = ApiClient.getClient().create(MyService.class
        ).getChatList(apiToken, trainerId);
        call.enqueue(new Callback<ChatListResponse>() {
            @Override
            public void onResponse(Call<ChatListResponse> call, Response<ChatListResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<ChatListResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The request type is UnsubscribeRequest, the same model unsubscribe sends, but it goes to
     * MyService.completeTask.
     */
    public void completeTask(String apiToken, UnsubscribeRequest completeTaskRequest, OnResponse onResponse) {
        Call<CommonRequestModel> call = ApiClient.getClient().create(MyService.class
        ).completeTask(apiToken, completeTaskRequest);
        call.enqueue(new Callback<CommonRequestModel>() {
            @Override
            public void onResponse(Call<CommonRequestModel> call, Response<CommonRequestModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<CommonRequestModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * status picks the list: 0 asks for the pending workouts of userId, and any other value asks
     * for the completed ones. Both results are parsed into UserWorkoutResponse and share the full
     * status table.
     */
    public void getUserWorkout(String apiToken, String userId,int status, OnResponse onResponse) {
        Call<UserWorkoutResponse> call =status==0? ApiClient.getClient().create(MyService.class
        ).pendingWorkoutList(apiToken, userId):ApiClient.getClient().create(MyService.class
        ).completeWorkoutList(apiToken, userId);
        call.enqueue(new Callback<UserWorkoutResponse>() {
            @Override
            public void onResponse(Call<UserWorkoutResponse> call, Response<UserWorkoutResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserWorkoutResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Takes only the api token and parses into TrainerListModel, like trainerList. 200 and 402 are
     * success and 602 becomes "blocked".
     */
    public void getMyTrainer(String apiToken, OnResponse onResponse) {
        Call<TrainerListModel> call = ApiClient.getClient().create(MyService.class
        ).getMyTrainers(apiToken);
        call.enqueue(new Callback<TrainerListModel>() {
            @Override
            public void onResponse(Call<TrainerListModel> call, Response<TrainerListModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<TrainerListModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * clientId is forwarded unchanged. There is no 602 branch, so a 602 reaches onFailure with the
     * server's message.
     */
    public void getClientDetails(String apiToken, String clientId, OnResponse onResponse) {
        Call<ClientDetailsResponse> call = ApiClient.getClient().create(MyService.class
        ).getClientDetails(apiToken,clientId);
        call.enqueue(new Callback<ClientDetailsResponse>() {
            @Override
            public void onResponse(Call<ClientDetailsResponse> call, Response<ClientDetailsResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<ClientDetailsResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends the device token model. 200 and 402 are success, and a 602 falls through to the
     * server's message.
     */
    public void updateDeviceToken(String apiToken, UpdateDeviceTokenRequest updateDeviceTokenRequest, OnResponse onResponse) {
        Call<CommonRequestModel> call = ApiClient.getClient().create(MyService.class
        ).updateDeviceToken(apiToken, updateDeviceTokenRequest);
        call.enqueue(new Callback<CommonRequestModel>() {
            @Override
            public void onResponse(Call<CommonRequestModel> call, Response<CommonRequestModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<CommonRequestModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * userType and page are forwarded as strings. 200 and 402 succeed, and 602 becomes "blocked".
     */
    public void getPaymentHistory(String apiToken,String userType,String page, OnResponse onResponse) {
        Call<PaymentHistoryResponse> call = ApiClient.getClient().create(MyService.class
        ).getPaymentHistory(apiToken,userType,page);
        call.enqueue(new Callback<PaymentHistoryResponse>() {
            @Override
            public void onResponse(Call<PaymentHistoryResponse> call, Response<PaymentHistoryResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<PaymentHistoryResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Uses the full status table: 200 and 402 for success, 601 to wrongApiToken, and 602 as
     * "blocked".
     */
    public void readNotification(String apiToken, ReadNotificationRequest readNotificationRequest, OnResponse onResponse) {
        Call<ReadNotificationResponse> call = ApiClient.getClient().create(MyService.class
        ).readNotification(apiToken, readNotificationRequest);
        call.enqueue(new Callback<ReadNotificationResponse>() {
            @Override
            public void onResponse(Call<ReadNotificationResponse> call, Response<ReadNotificationResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<ReadNotificationResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends the note model and parses the reply into UpdateNoteResponse, which getNote also reads.
     * 602 becomes "blocked".
     */
    public void updateNote(String apiToken, UpdateNoteRequest updateNoteRequest, OnResponse onResponse) {
        Call<UpdateNoteResponse> call = ApiClient.getClient().create(MyService.class
        ).updateNote(apiToken, updateNoteRequest);
        call.enqueue(new Callback<UpdateNoteResponse>() {
            @Override
            public void onResponse(Call<UpdateNoteResponse> call, Response<UpdateNoteResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UpdateNoteResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * id and userType are forwarded unchanged. The result is parsed as UpdateNoteResponse, the
     * same model updateNote returns.
     */
    public void getNote(String apiToken, String id, String userType, OnResponse onResponse) {
        Call<UpdateNoteResponse> call = ApiClient.getClient().create(MyService.class
        ).getNote(apiToken, id, userType);
        call.enqueue(new Callback<UpdateNoteResponse>() {
            @Override
            public void onResponse(Call<UpdateNoteResponse> call, Response<UpdateNoteResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UpdateNoteResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The reply is parsed into CommonRequestModel. 200 and 402 are success, 601 goes to
     * wrongApiToken and 602 becomes "blocked".
     */
    public void replaceExercise(String apiToken, ReplaceExerciseRequest replaceExerciseRequest, OnResponse onResponse) {
        Call<CommonRequestModel> call = ApiClient.getClient().create(MyService.class
        ).replaceExercise(apiToken, replaceExerciseRequest);
        call.enqueue(new Callback<CommonRequestModel>() {
            @Override
            public void onResponse(Call<CommonRequestModel> call, Response<CommonRequestModel> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<CommonRequestModel> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The page is forwarded as text, as in taskList. Unlike taskList, this method has a 602
     * branch, so a 602 here becomes "blocked".
     */
    public void completedtaskList(String apiToken, String page, OnResponse onResponse) {
        Call<TaskListResponse> call = ApiClient.getClient().create(MyService.class
        ).completedtaskList(apiToken,page);
        call.enqueue(new Callback<TaskListResponse>() {
            @Override
            public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                Log.e("<<<Response>>>",new Gson().toJson(response.body()));
                if (response.body() != null)
                    if(response.body().getStatusCode()==200 || response.body().getStatusCode()==402)
                        onResponse.onSuccess(response);
                    else if(response.body().getStatusCode()==601){
                        MyApplication.wrongApiToken();
                    }
                    else if(response.body().getStatusCode()==602){
                        onResponse.onFailure("blocked");
                    }
                    else {
                        if (response.body().getMessage() == null)
                            onResponse.onFailure("Something went wrong");
                        else
                            onResponse.onFailure(response.body().getMessage());
                    }
                else
                    onResponse.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<TaskListResponse> call, Throwable t) {
                onResponse.onFailure(t.getMessage());
            }
        });
    }
}
