package app.di;

public abstract class ViewModelFactoriesBase implements si.b_2.b_3, ui.a_2 {
}
