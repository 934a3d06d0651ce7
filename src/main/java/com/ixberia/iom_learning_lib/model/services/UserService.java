package com.ixberia.iom_learning_lib.model.services;

import android.content.Context;

import com.ixberia.iom_learning_lib.exception.PersistenceException;
import com.ixberia.iom_learning_lib.model.user.User;
import com.ixberia.iom_learning_lib.model.user.UserEntity;
import com.ixberia.iom_learning_lib.persistence.PersistenceService;
import com.ixberia.iom_learning_lib.util.PreferenceHelper;

/** The current user in the store; its id, password and token in the preferences. */
public final class UserService {

	private static final UserService INSTANCE = new UserService();

	private UserService() {}

	public static UserService getInstance() {
		return INSTANCE;
	}

	public void setCurrentUser(Context context, User user, String username, String password, String token) throws PersistenceException {
		try {
			PersistenceService.getInstance().getData().upsert((UserEntity) user);
		} catch (io.requery.PersistenceException e) {
			throw new PersistenceException(e);
		}
		PreferenceHelper.setUser(user.getId(), password, token);
	}

	public boolean isCurrentUserSet() {
		return getCurrentUser() != null;
	}

	public User getCurrentUser() {
		return PersistenceService.getInstance().getData().findByKey(UserEntity.class, PreferenceHelper.getUserId());
	}

	/** The current user's password. */
	public String getCredentials() {
		return PreferenceHelper.getPassword();
	}

	public String getBearerToken() {
		return PreferenceHelper.getToken();
	}
}
