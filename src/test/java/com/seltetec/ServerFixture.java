/*
 * Gives each test a new temp folder with a console server in it, plus a run helper that joins the
 * output of each line with newlines.
 */
package com.seltetec;

import console.Console;

import java.io.File;

import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin on the stand-in server (stubs/console) in a fresh folder.
 */
abstract class ServerFixture {

    @TempDir
    File dir;
    Console console;

    /**
     * Must run before plugin or run, since both rely on console being set.
     */
    SelteTecPlugin start() throws ReflectiveOperationException {
        console = new Console(dir);
        console.enable();
        return plugin();
    }

    SelteTecPlugin plugin() {
        return (SelteTecPlugin) console.getPlugin();
    }

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(console.run(line)).append('\n');
        return out.toString();
    }
}
