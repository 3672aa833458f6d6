/*
 * Drives the plugin through the stub server's text console and checks what it prints. Each test
 * starts a fresh server with op player alice, feeds console lines through run, and compares the
 * captured standard output. The timed tests sleep 2.5 s, since the join message only appears after
 * a delay. The settings test restarts on the same folder to prove the values were saved and read
 * back.
 */
package me.CI69;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Server;
import org.junit.*;

public class MainTest {
	static final String ALICE = "[alice] §b[§9MOTD§b] ";
	/**
	 * nanoTime gives each test its own folder, so a config saved by one test never leaks into
	 * another.
	 */
	final File folder = new File("target/plugins" + System.nanoTime());
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder);
		server.console("join alice op");
	}

	@After
	public void stop() {
		server.shutdown();
	}

	String run(String... lines) throws Exception {
		for (String line : lines) {
			server.console(line);
		}
		// Returns everything captured since start or the last reset, not just the output of these
		// lines.
		return out.toString("UTF-8");
	}

	@Test
	public void pingShowsServerMotd() throws Exception {
		assertEquals("Server list: §6SimpleMOTD\n", run("ping"));
	}

	@Test
	public void joinMotdComesTwoSecondsLater() throws Exception {
		assertEquals("", run());
		Thread.sleep(2500);
		assertEquals("[alice] §aWelcome!\n", run());
	}

	@Test
	public void showsHelpAndMotds() throws Exception {
		assertTrue(run("alice /smotd help", "alice /smotd servermotd", "alice /smotd joinmotd")
				.endsWith("join MOTD\n[alice] §6SimpleMOTD\n[alice] §aWelcome!\n"));
	}

	@Test
	public void settersAnswerAndLastARestart() throws Exception {
		assertEquals(ALICE + "§aServer MOTD set to: §eHi\nServer list: §eHi\n" + ALICE + "§aPlayer join MOTD set to: §bHey you\n",
				run("alice /smotd setservermotd &eHi", "ping", "alice /smotd setjoinmotd &bHey you"));
		server.shutdown();
		out.reset();
		server = new Server(folder);
		run("ping", "join bob");
		Thread.sleep(2500);
		assertEquals("Server list: §eHi\n[bob] §bHey you\n", run());
	}

	@Test
	public void refusals() throws Exception {
		assertEquals("Only players can do this command.\n[bob] §b[§9MOTD§b] §cYou have no permission to do that.\n" + ALICE
				+ "§cInvalid arguments. Do §b/smotd help\n" + ALICE + "§cInvalid arguments.\n",
				run("/smotd help", "join bob", "bob /smotd setservermotd x", "alice /smotd", "alice /smotd setjoinmotd"));
	}
}
