/*
 * Each screen gets a fresh TaskService in onCreate, so actions that bind to mAService must be
 * built after super.onCreate. The push and pop handlers do nothing here; subclasses override the
 * ones they use.
 */
package com.norsavik.android.sfreader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import base.tina.core.task.TaskService;

import com.norsavik.android.sfreader.main.ZQBinder;

/**
 * Base of the app's screens: owns the task service of its actions and receives the events that
 * ZQBinder dispatches to it.
 */
public class BaseBusinessActivity extends AppCompatActivity {
    public TaskService mAService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAService = new TaskService();
    }

    public void handlePushEvent(int nEvent, ZQBinder.BinderData data) {
    }

    public void handlePopEvent(int nEvent, ZQBinder.BinderData data) {
    }
}
