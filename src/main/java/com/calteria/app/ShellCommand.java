/*
 * Runs one command line through the platform shell: cmd /C on Windows, bash -c elsewhere. The
 * fluent setters record options, and buildProcess applies them to a ProcessBuilder. setCommand
 * must be called first, because a null command list makes the ProcessBuilder constructor throw.
 */
package com.calteria.app;

import com.sun.jna.Platform;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ShellCommand {

    public final List<String> prefixArgs = new ArrayList<>();
    public List<String> command;
    public boolean outputToNull;
    public boolean mergeErrors;
    public Path workingDir;
    public boolean inheritError;
    public String nullDevice;

    public ShellCommand() {
        if(Platform.isWindows()) {
            prefixArgs.add("cmd");
            prefixArgs.add("/C");
            nullDevice = "NUL:";
        } else {
            prefixArgs.add("bash");
            prefixArgs.add("-c");
            nullDevice = "/dev/null";
        }
    }

    public static ShellCommand create() {
        return new ShellCommand();
    }

    public ProcessBuilder buildProcess() {
        ProcessBuilder comp = new ProcessBuilder(command);
        if(outputToNull) {
            // Standard output is discarded by writing it to the platform null device chosen in the
            // constructor.
            comp.redirectOutput(new File(nullDevice));
        }
        if (workingDir != null) comp.directory(workingDir.toFile());
        if (mergeErrors) comp.redirectErrorStream(true);
        // If mergeErrors is also set, ProcessBuilder ignores this error redirect, because the
        // error stream is already merged into output.
        if (inheritError) comp.redirectError(ProcessBuilder.Redirect.INHERIT);
        return comp;
    }

    public ShellCommand setCommand(List<String> command) {
        // All arguments are joined with spaces into one string passed as the shell's single
        // argument. For example, ["ls", "-l"] becomes bash, -c, "ls -l", and the shell does the
        // word splitting.
        this.command = new ArrayList<>(command.size() + prefixArgs.size());
        this.command.addAll(prefixArgs);
        this.command.add(String.join(" ", command));
        return this;
    }

    public ShellCommand redirectOutput() {
        this.outputToNull = true;
        return this;
    }

    public Process start() throws IOException {
        return buildProcess().start();
    }

    public ShellCommand redirectErrorStream() {
        this.mergeErrors = true;
        return this;
    }

    public ShellCommand setWorkingDir(Path workingDir) {
        this.workingDir = workingDir;
        return this;
    }

    public ShellCommand inheritErrors() {
        this.inheritError = true;
        return this;
    }

}
