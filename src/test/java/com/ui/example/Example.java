/*
 * Runs the library without a visible window: main opens a hidden, silent LWJGL3 window capped at
 * 60 frames per second. create() runs once to build the shaders, register the package and start
 * the tween. Each render() then advances that tween by the frame's delta time and checks x. render
 * relies on create having started the tween.
 */
package com.ui.example;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fui.tween.Tweens;
import com.ui.element.ShaderManager;
import com.ui.element.UiObjectBase;
import com.ui.element.UiPackage;

/**
 * The library's public calls in a hidden window: compile the shaders, load the sample package,
 * and move an object with a tween stepped from render() until it ends. Run it under xvfb-run.
 */
public class Example extends ApplicationAdapter {
    private final UiObjectBase object = new UiObjectBase();
    /**
     * Counts render calls; it is raised before printing, so the first frame reports as 1.
     */
    private int frames;

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setInitialVisible(false);
        config.disableAudio(true);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new Example(), config);
    }

    @Override
    public void create() {
        ShaderManager shaders = new ShaderManager();
        System.out.println("compiled shaders: " + shaders.shaderCache.keys().toArray());
        UiPackage.load(Gdx.files.classpath("sample.pkg"));
        System.out.println("registered packages: " + UiPackage.packages.keys().toArray());
        object.startTween(Tweens.moveX(0.5f, 100f, 0f));
    }

    @Override
    public void render() {
        object.update(Gdx.graphics.getDeltaTime());
        frames++;
        // Prints on frames 5, 10, 15 and so on, plus the frame where x equals 100f; the exit below
        // fires only when x equals 100f exactly.
        if (frames % 5 == 0 || object.x == 100f) {
            System.out.println("frame " + frames + ": x = " + object.x);
        }
        if (object.x == 100f) {
            System.out.println("tween ended after " + frames + " frames");
            Gdx.app.exit();
        }
    }
}
