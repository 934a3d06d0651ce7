package com.ixberia.iom_learning_lib.persistence;

import android.content.Context;

import com.ixberia.iom_learning_lib.model.Models;

import io.requery.Persistable;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.sql.EntityDataStore;

public final class PersistenceService {

	private static final int DATABASE_VERSION = 1;
	private static final PersistenceService INSTANCE = new PersistenceService();

	private DatabaseSource source;
	private EntityDataStore<Persistable> data;

	private PersistenceService() {}

	public static PersistenceService getInstance() {
		return INSTANCE;
	}

	/** Opens the database, creating the tables when it is new. */
	public void initDataSource(Context context) {
		if (source != null) {
			source.close();
		}
		source = new DatabaseSource(context, Models.DEFAULT, DATABASE_VERSION);
		source.getWritableDatabase();
		data = new EntityDataStore<>(source.getConfiguration());
	}

	public EntityDataStore<Persistable> getData() {
		return data;
	}
}
