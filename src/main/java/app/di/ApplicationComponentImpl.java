package app.di;

public final class ApplicationComponentImpl extends ApplicationComponentBase {
  public final ti.a_2 module;

  public final ApplicationComponentImpl self = this;

  public ApplicationComponentImpl(ti.a_2 module) {
    this.module = module;
  }

  @Override
  public final void inject() {
  }

  @Override
  public final ri.b_2 b() {
    return new ServiceComponentBuilder(self);
  }
}
