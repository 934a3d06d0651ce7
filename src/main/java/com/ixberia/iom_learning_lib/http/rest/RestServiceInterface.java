/*
 * Declares the app's REST endpoints as a Retrofit service interface: Retrofit builds the
 * implementation at runtime and turns each method into an HTTP request whose path is resolved
 * against the client's base URL. No request is sent until the returned Call is executed or
 * enqueued by the caller. Most replies are wrapped in RestResult, so callers unwrap the payload
 * (user, trainings, duels, chat messages) from it. Endpoints cover account setup, training
 * progress and exam results, duel challenges and chat, and share no state beyond the configured
 * Retrofit client.
 */
package com.ixberia.iom_learning_lib.http.rest;

import android.support.annotation.NonNull;

import com.ixberia.iom_learning_lib.http.rest.dto.DTOFinalExamResult;
import com.ixberia.iom_learning_lib.http.rest.dto.DTOLearningCardHistoryEvent;
import com.ixberia.iom_learning_lib.http.rest.dto.DTOLearningCardResult;
import com.ixberia.iom_learning_lib.http.rest.dto.RestResult;
import com.ixberia.iom_learning_lib.model.chat.ChatMessage;
import com.ixberia.iom_learning_lib.model.duel.DuelChallenge;
import com.ixberia.iom_learning_lib.model.enums.Salutation;
import com.ixberia.iom_learning_lib.model.training.LearningCard;
import com.ixberia.iom_learning_lib.model.training.Training;
import com.ixberia.iom_learning_lib.model.user.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RestServiceInterface {

    /**
     * Form-encoded PUT in which each argument becomes one form field; Retrofit leaves out fields
     * whose value is null, so the optional additionalInfo, name and salutation values are simply
     * absent from the body when not given.
     */
    @PUT("client/register2")
    @FormUrlEncoded
    Call<RestResult<User>> register(@Field("email") @NonNull String email,
                                    @Field("password") @NonNull String password,
                                    @Field("additionalInfo") String additionalInfo,
                                    @Field("firstname") String firstName,
                                    @Field("lastName") String lastName,
                                    @Field("salutation") Salutation salutation);

    @PUT("client/forgot/password")
    @FormUrlEncoded
    Call<Integer> forgotPassword(@Field("e-mail") @NonNull String email);

    /**
     * The fixed user-agent header is added to every request made through this method, on top of
     * the client's own headers.
     */
    @PUT("client/pushReg")
    @FormUrlEncoded
    @Headers("user-agent: iom-android")
    Call<Integer> registerPushReg(@Field("pushRegId") @NonNull String pushRegId);

    /**
     * Carries no parameters, so anything that identifies the user must come from the Retrofit or
     * HTTP client configuration rather than from this call.
     */
    @GET("client/login")
    Call<RestResult<User>> login();

    @GET("training/all")
    Call<RestResult<List<Training>>> getTrainings();

    /**
     * The whole list is serialized as the request body by the configured converter, and the reply
     * returns learning cards rather than a plain success flag.
     */
    @PUT("training/progress")
    Call<RestResult<List<LearningCard>>> sendLearningCardProgress(@Body List<DTOLearningCardResult> learningCardResults);

    @PUT("training/examResults")
    Call<RestResult<List<Integer>>> setExamResults(@Body List<DTOFinalExamResult> finalExamResults);

    @PUT("tracking/learningCardProgress")
    Call<RestResult<Boolean>> sendTrainingLearningCardHistoryEvents(@Body List<DTOLearningCardHistoryEvent> learningCardHistoryEvents);

    @PUT("duel/challenge")
    @FormUrlEncoded
    Call<RestResult<DuelChallenge>> challenge(@Field("trainingId") @NonNull Long trainingId, @Field("opponentId") @NonNull Long opponentId);

    @GET("duel/all")
    Call<RestResult<List<DuelChallenge>>> getChallenges(@Query("trainingId") @NonNull Long trainingId);

    @PUT("duel/accept")
    @FormUrlEncoded
    Call<RestResult<DuelChallenge>> acceptChallenge(@Field("challengeId") @NonNull Long challengeId);

    @PUT("duel/decline")
    @FormUrlEncoded
    Call<RestResult<Void>> declineChallenge(@Field("challengeId") @NonNull Long challengeId);

    @GET("duel/opponents")
    Call<RestResult<List<User>>> getOpponents(@Query("trainingId") @NonNull Long trainingId);

    @PUT("duel/result")
    @FormUrlEncoded
    Call<RestResult<DuelChallenge>> sendRoundResult(@Field("roundId") @NonNull Long roundId, @Field("correctCount") @NonNull Integer correctCount);

    @GET("duel/get")
    Call<RestResult<DuelChallenge>> getChallenge(@Query("challengeId") @NonNull Long challengeId);

    /**
     * Paging is driven by lastReceivedId plus offset and limit; for example, offset 0 and limit 20
     * ask for the first page of up to 20 messages relative to that id.
     */
    @GET("chat/messages")
    Call<RestResult<List<ChatMessage>>> getMessagesAfter(@Query("chatId") @NonNull Long chatId, @Query("lastReceivedId") @NonNull Long lastReceivedId, @Query("offset") @NonNull Long offset, @Query("limit") @NonNull Long limit);

    /**
     * Takes the same query keys as getMessagesAfter and differs only in the path, so the server
     * alone decides the direction relative to lastReceivedId.
     */
    @GET("chat/messagesBefore")
    Call<RestResult<List<ChatMessage>>> getMessagesBefore(@Query("chatId") @NonNull Long chatId, @Query("lastReceivedId") @NonNull Long lastReceivedId, @Query("offset") @NonNull Long offset, @Query("limit") @NonNull Long limit);

    @PUT("chat/send")
    @FormUrlEncoded
    Call<RestResult<ChatMessage>> sendMessage(@Field("chatId") @NonNull Long chatId, @Field("text") @NonNull String text);

    /**
     * seenTime is the only parameter not marked non-null; passing null drops it from the form
     * body.
     */
    @PUT("chat/seen")
    @FormUrlEncoded
    Call<RestResult<ChatMessage>> setSeen(@Field("chatId") @NonNull Long chatId, @Field("lastSeenId") @NonNull Long messageId, @Field("seenTime") Long seenTime);
}
