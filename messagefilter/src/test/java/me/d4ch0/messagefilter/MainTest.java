/*
 * Runs the plug-in end to end on the stub server and checks its standard output, where each
 * message to a sender appears as "[to name] text". The temporary folder lasts for the whole test,
 * so config.yml saved by one run is read by the next.
 */
package me.d4ch0.messagefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Captures standard output around a fresh server with alice as operator; finally restores
	 * System.out even when a line throws.
	 */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Server server = new Server(folder.getRoot(), "alice");
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void enablingSavesDefaults() throws Exception {
		run();
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "MessageFilter/config.yml").toPath())).contains("WordAddPermission: You"));
	}

	@Test
	public void chatWithListedWordsIsStoppedAndReportedOnce() throws Exception {
		// Both words match, yet staff are told once because the listener breaks at the first
		// match; "hi" reaches alice before bob, the order in which players entered the map.
		assertTrue(run("alice /word add darn", "alice /word add heck", "bob darn heck", "bob hi").endsWith("heck.\n[to bob] §cMessage blocked.\n[to bob] §7It holds a filtered word.\n[to alice] §cbob: §7darn heck\n[to alice] <bob> hi\n[to bob] <bob> hi\n"));
	}

	@Test
	public void addIsSavedAndForOperatorsOnly() throws Exception {
		assertTrue(run("console /word add darn", "bob /word add heck").endsWith("[to console] §aAdded darn.\n[to bob] You may not add words.\n"));
		// Same folder, new server: darn, added by the console, is still filtered after the reload,
		// while heck, refused to bob, was never stored.
		assertTrue(run("bob darn", "bob heck").endsWith("[to alice] §cbob: §7darn\n[to alice] <bob> heck\n[to bob] <bob> heck\n"));
	}

	@Test
	public void removeTakesListedWordsOnly() throws Exception {
		assertTrue(run("alice /word add darn", "alice /word remove darn", "alice /word remove darn", "bob darn").endsWith("[to alice] §aRemoved darn.\n[to alice] §cNot a listed word.\n[to alice] <bob> darn\n[to bob] <bob> darn\n"));
	}

	@Test
	public void tooFewArgumentsOrUnknownSubcommandShowUsage() throws Exception {
		String usage = "[to alice] §cUsage: /word add|remove <word>\n";
		// "add" with one argument, then an unknown subcommand: each prints the usage line, and
		// assertEquals also shows that enabling prints nothing.
		assertEquals(usage + usage, run("alice /word add", "alice /word list darn"));
	}
}
