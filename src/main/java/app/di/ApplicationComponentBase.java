package app.di;

public abstract class ApplicationComponentBase implements GeoAllowListener,
    dagger.hilt.android.internal.managers.c_2.a_2,
    ui.a_2 {
}
