/*
 * Drives a game running in a child JVM through its console. Each command is expected to answer
 * with output that ends in a "> " prompt, and readToPrompt reads up to that prompt. Because of
 * this, the constructor, send, addMember and toggleFlag each leave the stream at the start of the
 * next reply. close sends stop and waits for the process to end.
 */
package ru.belvator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Game implements AutoCloseable {
    private final Process process;
    private final Writer input;
    private final Reader output;
    final String startLog;

    Game(Path gameDir, String... options) throws IOException {
        // Every game is launched with alice as the local player, and extra options are appended
        // after.
        List<String> arguments = new ArrayList<>(List.of("--gameDir", gameDir.toString(), "--username", "alice"));
        arguments.addAll(List.of(options));
        process = start("net.minecraft.client.main.Main", arguments);
        input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        output = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
        startLog = readToPrompt();
    }

    static Process start(String mainClass, List<String> arguments) throws IOException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(arguments);
        // Stderr is merged into stdout, so errors and logs arrive in the one stream that
        // readToPrompt reads and the tests search.
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    String send(String lines) throws IOException {
        StringBuilder answer = new StringBuilder();
        for (String line : lines.split("\n")) {
            input.write(line + "\n");
            input.flush();
            answer.append(readToPrompt());
        }
        return answer.toString();
    }

    private String readToPrompt() throws IOException {
        StringBuilder text = new StringBuilder();
        // Prefixing "\n" lets a reply that is only "> " count as a prompt, so two silent commands
        // give "> > ". The loop also stops at end of stream.
        for (int c; !("\n" + text).endsWith("\n> ") && (c = output.read()) >= 0; ) {
            text.append((char) c);
        }
        return text.toString();
    }

    String addMember(String name) throws IOException {
        return send("use alice 0 64 0\nclick 200 120\ntype " + name + "\nclick 460 120");
    }

    String toggleFlag(String description) throws IOException {
        return send(clickOn(send("use alice 0 64 0\nclick 380 85\nscreen"), description));
    }

    static String clickOn(String screen, String text) {
        // Pattern.quote keeps labels with brackets, such as the interaction flag's, literal. Only
        // the first match is clicked.
        Matcher matcher = Pattern.compile("text \"" + Pattern.quote(text) + "\" at (\\d+),(\\d+)").matcher(screen);
        if (!matcher.find()) {
            throw new AssertionError("\"" + text + "\" is not on the screen:\n" + screen);
        }
        return "click " + matcher.group(1) + " " + matcher.group(2);
    }

    @Override
    public void close() throws Exception {
        input.write("stop\n");
        input.close();
        // Draining the remaining output lets the child finish writing, so waitFor can return.
        output.transferTo(Writer.nullWriter());
        process.waitFor();
    }
}
