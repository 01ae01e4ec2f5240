package com.melnoto.evapp.repository;

import api.ApiCallback;

import app.email.EmailRepository;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Maps a support-mail reply onto the screen's callback: onSuccess when the first status code is
 * "0000", onError for any other reply or a failed call.
 */
public final class SendEmailRetrofitCallback implements Callback<ResponseEntity> {
    public final EmailRepository repository;
    public final ApiCallback callback;

    public SendEmailRetrofitCallback(EmailRepository repository, ApiCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
        repository.handleGeneralSuccessApi(response, callback);
    }

    @Override
    public void onFailure(Call<ResponseEntity> call, Throwable t) {
        repository.handleApiFailures(t, callback);
    }
}
