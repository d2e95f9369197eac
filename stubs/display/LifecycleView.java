// Stand-in for the ads SDK's lifecycle calls on a hosted ad view.
package display;

public interface LifecycleView {
    void pause();

    void resume();

    void destroy();
}
