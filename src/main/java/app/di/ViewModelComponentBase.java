package app.di;

import app.login.handler.ResultCallback;

import app.main.MainActInjector;

import app.view.base.ActivityInjector;

public abstract class ViewModelComponentBase implements MainActInjector,
    ResultCallback,
    ActivityInjector,
    si.a_2.a_3,
    ui.a_2 {
}
