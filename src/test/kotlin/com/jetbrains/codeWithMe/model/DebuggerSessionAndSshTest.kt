/*
 * Checks that a debugger session model and an ssh requester process record come through a write
 * and read by roundTrip. The session is compared by rd id and by its printout, and its printed
 * text is searched for each field. The ssh record is compared by equality and by an exact
 * printout. A second session test leaves optional fields null and expects them to come back null.
 */
package com.jetbrains.codeWithMe.model

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DebuggerSessionAndSshTest {
  @Test
  fun `a debugger session survives write and read, and print shows its fields`() {
    val session = debuggerSession().apply {
      // Sets two reactive members on top of the constructor fields, so the round trip covers them
      // too.
      currentFrame.set(2)
      selectedLocals.set(listOf(listOf("this", "x")))
    }
    val read = roundTrip(CodeWithMeDebuggerSessionModel, session)

    assertEquals(session.rdid, read.rdid)
    assertEquals(session.printed(), read.printed())
    val printed = read.printed()
    // Each fragment must occur in the printout. Most come from debuggerSession's default
    // arguments. The last one is the selectedLocals value set above.
    listOf(
      "sessionName = \"Main\"", "executionId = 42", "testFramework = \"JUnit\"", "idBased = true", "uniqueID = \"unique-1\"",
      "globalSessionId = 7", "startCommandId = 3", "runnerId = \"runner\"", "processId = 1234", "contentToolWindowId = \"Debug\"",
      "externalSystemId = \"GRADLE\"", "consoleId = \"console-1\"", "actionIds = [\"stop\"]", "ports = [8080]",
      "allowFramesViewCustomization = true", "defaultFramesViewKey = \"frames\"", "showNewDebuggerUi = false", "[[\"this\", \"x\"]]"
    ).forEach { assertTrue(it in printed, "print lacks: $it\n$printed") }
  }

  @Test
  fun `a debugger session's absent optional fields stay absent`() {
    val read = roundTrip(CodeWithMeDebuggerSessionModel, debuggerSession(startCommandId = null, portForwarding = null))

    assertNull(read.startCommandId)
    assertNull(read.portForwarding)
    // currentFrame is never set on this session, so it must still have no value after reading.
    assertNull(read.currentFrame.valueOrNull)
  }

  @Test
  fun `an ssh requester's process info survives write and read and prints its fields`() {
    val info = SshRequesterProcessInfo(4711, "/usr/bin/ssh", "ssh -T host")

    assertEquals(info, roundTrip(SshRequesterProcessInfo, info))
    // Exact text: each field is indented by two spaces, strings are quoted and the pid is bare.
    assertEquals("SshRequesterProcessInfo (\n  pid = 4711\n  executable = \"/usr/bin/ssh\"\n  fullCommandLine = \"ssh -T host\"\n)", info.printed())
  }
}
