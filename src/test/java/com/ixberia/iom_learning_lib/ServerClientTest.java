package com.ixberia.iom_learning_lib;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.util.Log;

import com.ixberia.iom_learning_lib.exception.RestServerException;
import com.ixberia.iom_learning_lib.gui.activity.TourActivity;
import com.ixberia.iom_learning_lib.http.HttpClientHolder;
import com.ixberia.iom_learning_lib.http.rest.RestService;
import com.ixberia.iom_learning_lib.http.rest.RestServiceInterface;
import com.ixberia.iom_learning_lib.http.rest.dto.DTOLearningCardResult;
import com.ixberia.iom_learning_lib.model.Models;
import com.ixberia.iom_learning_lib.model.chat.ChatMessageEntity;
import com.ixberia.iom_learning_lib.model.duel.DuelChallenge;
import com.ixberia.iom_learning_lib.model.duel.DuelChallengeEntity;
import com.ixberia.iom_learning_lib.model.services.UserService;
import com.ixberia.iom_learning_lib.model.training.LearningCard;
import com.ixberia.iom_learning_lib.model.training.LearningCardEntity;
import com.ixberia.iom_learning_lib.model.user.UserEntity;
import com.ixberia.iom_learning_lib.persistence.PersistenceService;
import com.ixberia.iom_learning_lib.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import io.requery.meta.Type;
import okhttp3.Credentials;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app's start and its server API, against a local server of the test. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {

	private final MockWebServer server = new MockWebServer();
	private final IOMApplication app = (IOMApplication) RuntimeEnvironment.getApplication();

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	/** Starts the app again with the server URL saved, and returns the auth of a server call. */
	private String restartAndCallServer() throws Exception {
		PreferenceHelper.setRestServiceUrl(server.url("/demo/").toString());
		app.onCreate();
		server.enqueue(new MockResponse().setBody("{}"));
		RestService.createService().login().execute();
		return server.takeRequest().getHeader("Authorization");
	}

	@Test
	public void startRestoresTheSavedUserIntoTheHttpClient() throws Exception {
		UserEntity user = new UserEntity();
		user.setId(5);
		user.setEmail("anna@example.com");
		UserService.getInstance().setCurrentUser(app, user, "anna@example.com", "secret123", null);
		assertEquals(Credentials.basic("anna@example.com", "secret123"), restartAndCallServer());

		UserService.getInstance().setCurrentUser(app, user, null, null, "tok-5");
		assertEquals("Bearer tok-5", restartAndCallServer());
	}

	@Test
	public void startWithoutUserCreatesStoreChannelAndAnonymousClient() throws Exception {
		assertEquals(15, Models.DEFAULT.getTypes().size());
		for (Type<?> type : Models.DEFAULT.getTypes()) {
			PersistenceService.getInstance().getData().raw("SELECT * FROM " + type.getName()).toList();
		}
		assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("default"));
		assertEquals(app.getString(R.string.rest_service_url), PreferenceHelper.getRestServiceUrl());
		assertNull(restartAndCallServer());

		Robolectric.buildActivity(TourActivity.class).setup();
		assertTrue(ShadowLog.getLogsForTag("IOMApplication").stream().anyMatch(l -> l.type == Log.INFO && l.msg.equals("Activity created: TourActivity")));
	}

	private RestServiceInterface service(String reply, int status) {
		server.enqueue(new MockResponse().setResponseCode(status).setBody(reply));
		RestService.init(server.url("/demo/").toString());
		HttpClientHolder.initHttpClient("tok-1", null, null);
		return RestService.createService();
	}

	@Test
	public void endpointsSendTheirRequestsAndParseEntities() throws Exception {
		assertTrue(RestService.checkAndUnwrap(service("{\"data\":{\"id\":9}}", 200).sendMessage(3L, "hi there").execute()) instanceof ChatMessageEntity);
		RecordedRequest request = server.takeRequest();
		assertEquals("PUT /demo/chat/send HTTP/1.1", request.getRequestLine());
		assertEquals("chatId=3&text=hi%20there", request.getBody().readUtf8());
		assertEquals("Bearer tok-1", request.getHeader("Authorization"));
		service("{}", 200).setSeen(3L, 8L, null).execute();
		assertEquals("PUT /demo/chat/seen HTTP/1.1", server.takeRequest().getRequestLine());

		List<DuelChallenge> challenges = RestService.checkAndUnwrap(service("{\"data\":[{\"id\":4},{\"id\":5}]}", 200).getChallenges(12L).execute());
		assertEquals(5, ((DuelChallengeEntity) challenges.get(1)).getId());
		assertEquals("GET /demo/duel/all?trainingId=12 HTTP/1.1", server.takeRequest().getRequestLine());

		List<LearningCard> cards = RestService.checkAndUnwrap(service("{\"data\":[{\"id\":77}]}", 200)
				.sendLearningCardProgress(Collections.singletonList(new DTOLearningCardResult())).execute());
		assertEquals(77, ((LearningCardEntity) cards.get(0)).getId());
		request = server.takeRequest();
		assertEquals("PUT /demo/training/progress HTTP/1.1", request.getRequestLine());
		assertEquals("[{}]", request.getBody().readUtf8());

		try {
			RestService.checkAndUnwrap(service("{}", 403).login().execute());
			fail();
		} catch (RestServerException e) {
			assertEquals(403, e.getErrorCode());
		}
	}
}
