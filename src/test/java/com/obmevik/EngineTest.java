/*
 * Drives StockfishModule with UCI commands and reads its replies, which arrive as EngineOutput
 * events, through Start.engineLines. It also checks the processor-count callback, and that
 * destroying the catalyst instance leaves no thread running Stockfish code.
 */
package com.obmevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

  final Start js = new Start();
  /**
   * Each test gets a fresh harness, so this is a new module instance whose events start empty.
   */
  final StockfishModule engine = (StockfishModule) js.modules.get("Stockfish");

  @Test
  public void engineAnswersUciCommandsAsEvents() throws Exception {
    engine.puts("uci");
    // engineLines waits until a line starts with "uciok"; the engine's identification lines come
    // before it.
    assertTrue(js.engineLines("uciok").stream().anyMatch(line -> line.startsWith("id name ")));
    engine.puts("isready");
    // The returned lines are unused; the call only waits up to 30 s for readyok.
    js.engineLines("readyok");
    engine.puts("position startpos moves e2e4");
    engine.puts("go depth 5");
    // The trailing space makes only a bestmove line end the wait. The list also holds every
    // earlier reply, because events accumulate.
    List<String> lines = js.engineLines("bestmove ");
    assertTrue(lines.stream().anyMatch(line -> line.startsWith("info depth 5 ")));
  }

  @Test
  public void processorCountIsTheMachines() {
    List<Object> counts = new ArrayList<>();
    // The callback's first argument is the count.
    engine.getActiveProcessorCount(args -> counts.add(args[0]));
    assertEquals(List.of(Runtime.getRuntime().availableProcessors()), counts);
  }

  @Test
  public void destroyEndsTheEngineThreads() throws Exception {
    engine.onCatalystInstanceDestroy();
    // Gives the engine threads 3 s to end. List.of(stack).toString() joins the frames' text, so a
    // frame of any class whose name contains "Stockfish" counts as still running.
    Thread.sleep(3000);
    assertTrue(Thread.getAllStackTraces().values().stream()
        .noneMatch(stack -> List.of(stack).toString().contains("Stockfish")));
  }
}
