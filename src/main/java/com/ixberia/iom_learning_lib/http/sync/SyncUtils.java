package com.ixberia.iom_learning_lib.http.sync;

import android.content.Context;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.iom_learning_lib.http.rest.RestService;
import com.ixberia.iom_learning_lib.http.rest.dto.RestResult;
import com.ixberia.iom_learning_lib.model.training.Training;
import com.ixberia.iom_learning_lib.model.training.TrainingEntity;
import com.ixberia.iom_learning_lib.persistence.PersistenceService;

import java.util.List;

import io.requery.Persistable;
import io.requery.sql.EntityDataStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SyncUtils {

	/** Fetches the trainings and stores them; a failure is logged and leaves the store as it was. */
	public static void triggerRefresh(Context context) {
		RestService.createService().getTrainings().enqueue(new Callback<RestResult<List<Training>>>() {
			@Override
			public void onResponse(Call<RestResult<List<Training>>> call, Response<RestResult<List<Training>>> response) {
				try {
					List<Training> trainings = RestService.checkAndUnwrap(response);
					EntityDataStore<Persistable> data = PersistenceService.getInstance().getData();
					for (Training training : trainings) {
						data.upsert((TrainingEntity) training);
					}
				} catch (Exception e) {
					Logger.e(this, e);
				}
			}

			@Override
			public void onFailure(Call<RestResult<List<Training>>> call, Throwable t) {
				Logger.e(this, t);
			}
		});
	}
}
