/*
 * Runs the plugin inside the stub server, which enables it into a fresh temporary plugins folder
 * for each test. All console output is captured, so run returns just what one line printed. A line
 * starts with its sender (a player name, op:name for an operator, console or block) and then the
 * command. reload writes an edited copy of the bundled config.yml over the plugin's copy, then has
 * an operator run the reload subcommand.
 */
package block.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlockCommandTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Bukkit server;

	@Before
	public void start() throws Exception {
		// Set before the server is built, so the messages printed while the plugin enables are
		// captured too; the first test checks one of them.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Bukkit(folder.getRoot());
	}

	private String run(String line) throws Exception {
		// Cleared first, so that the result holds only this line's output.
		out.reset();
		server.run(line);
		return out.toString(UTF_8);
	}

	// Each pair's first text is replaced by its second
	private String reload(String... replacements) throws Exception {
		String config = Files.readString(Path.of("src/main/resources/config.yml"));
		// Each pair works on the text left by the pairs before it; an odd count throws, because
		// the last text has no partner.
		for (int i = 0; i < replacements.length; i += 2)
			config = config.replace(replacements[i], replacements[i + 1]);
		Files.writeString(new File(folder.getRoot(), "BlockCommand/config.yml").toPath(), config);
		return run("op:bob /blockcommand reload");
	}

	@Test
	public void enablingWritesTheDefaultConfigAndReadsItsLists() throws Exception {
		assertTrue(new File(folder.getRoot(), "BlockCommand/config.yml").exists());
		assertTrue(handler.instance().blockedCmds.contains("plugins") && handler.instance().onlyConsoleCmds.contains("stop"));
		assertTrue(out.toString(UTF_8).contains("[CONSOLE] [BlockCommand] §cProtocolLib not fouded"));
	}

	@Test
	public void listedCommandsAreRefusedToPlayersAndConsoleOnlyOnesToAllButTheConsole() throws Exception {
		assertEquals("[alice] §cYou may not use this command.\n", run("alice /pl"));
		assertEquals("bob ran /pl\n", run("op:bob /pl"));
		assertEquals("[bob] §cOnly the console may use this command.\n", run("op:bob /stop"));
		assertEquals("CONSOLE ran /stop\n", run("console stop"));
	}

	@Test
	public void argsWorkModeDecidesHowMuchOfTheLineCounts() throws Exception {
		// Digit k is 1 when the k-th line below is refused in that mode. For example, mode 2 gives
		// 10100: it refuses /pl and /gamemode creative but lets /pl list and /gamemode creative
		// bob through. Mode 0 refuses all five lines.
		String[] refused = { "11111", "10110", "10100" };
		for (int mode = 0; mode < 3; mode++) {
			// Sets the mode and adds gamemode creative below pl in the list; if a text does not
			// appear exactly in the bundled config, replace leaves the file unchanged.
			reload("ArgsWorkMode: 0", "ArgsWorkMode: " + mode, "  - pl\n", "  - pl\n  - gamemode creative\n");
			String decided = "";
			for (String line : "/pl,/pl list,/gamemode creative,/gamemode creative bob,/op alice".split(","))
				decided += run("alice " + line).contains(" ran /") ? "0" : "1";
			assertEquals(refused[mode], decided);
		}
	}

	@Test
	public void blockCommandPrintsItsInfoAndRereadsTheConfig() throws Exception {
		assertEquals("[alice] §cBlockCommand §rversion §a1.0 §rby §6plugindev\n", run("alice /blockcommand"));
		assertEquals("[alice] §cYou do not have permission.\n", run("alice /blockcommand reload"));
		assertTrue(reload("PrintInfo: true", "PrintInfo: false", "&aBlockCommand reloaded.", "&aDone").endsWith("[bob] §aDone\n"));
		assertEquals("[alice] /blockcommand [reload]\n", run("alice /blockcommand"));
	}

	@Test
	public void blockCommandBlockHoldsCommandBlocksToBothLists() throws Exception {
		assertEquals("block ran /stop\n", run("block stop"));
		reload("BlockCommandBlock: false", "BlockCommandBlock: true");
		assertEquals("", run("block stop") + run("block pl"));
		assertEquals("block ran /say hi\n", run("block say hi"));
		assertEquals("CONSOLE ran /pl\n", run("console pl"));
	}
}
