package com.ime.voice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import app.permission.AudioPermissionActivity;
import app.permission.InputResultCallback;

/**
 * Stand-in for the maker's speech recognition SDK wrapper (com.ime.voice.VoiceRecognizer), which
 * cannot be had: it runs on the platform's SpeechRecognizer instead. start() sets the listener,
 * stop() begins a new listening session (ending the one before), release() ends listening so the
 * final text arrives. Without the microphone permission it asks for it and reports an error.
 */
public final class VoiceRecognizer {
    public static final VoiceRecognizer INSTANCE = new VoiceRecognizer();

    private Context appContext;
    private SpeechRecognizer recognizer;
    private InputResultCallback callback;

    private VoiceRecognizer() {
    }

    public void start(Context context, InputResultCallback callback) {
        this.callback = callback;
        if (recognizer == null || appContext != context.getApplicationContext()) {
            if (recognizer != null) {
                recognizer.destroy();
            }
            appContext = context.getApplicationContext();
            recognizer = SpeechRecognizer.createSpeechRecognizer(appContext);
            recognizer.setRecognitionListener(new Listener());
        }
    }

    public void stop(Context context) {
        if (recognizer == null) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            context.startActivity(new Intent(context, AudioPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        recognizer.cancel();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    public void release() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            if (callback != null) {
                callback.onFinish();
            }
        }

        @Override
        public void onError(int error) {
            if (callback != null) {
                callback.onError();
            }
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (callback != null && texts != null && !texts.isEmpty()) {
                callback.onResult(texts.get(0), true);
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
