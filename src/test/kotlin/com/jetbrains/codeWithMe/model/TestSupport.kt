package com.jetbrains.codeWithMe.model

import com.intellij.platform.split.protocol.DefaultSplitMarshallersProvider
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.ISerializer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import org.junit.jupiter.api.Assertions.assertEquals

/**
 * One context for all tests, resolving polymorphic ids through DefaultSplitMarshallersProvider.
 */
val ctx = SerializationCtx(Serializers(DefaultSplitMarshallersProvider))

// Writes the value as the host would, then reads it back as the guest would, and checks that the read took
// exactly the bytes that were written.
fun <T> roundTrip(serializer: ISerializer<T>, value: T): T {
  val buffer = AbstractBuffer()
  serializer.write(ctx, buffer, value)
  // Sentinel after the value: a read taking too few or too many bytes makes the final check fail.
  buffer.writeString("end")
  // Rewind so the read starts at the first written byte.
  buffer.position = 0
  return serializer.read(ctx, buffer).also { assertEquals("end", buffer.readString()) }
}

fun IPrintable.printed() = PrettyPrinter().also { print(it) }.toString()

/**
 * By default both optional fields are set; tests pass null to check absent ones.
 */
fun debuggerSession(startCommandId: Int? = 3, portForwarding: SessionPortForwarding? = SessionPortForwarding(listOf(8080))) =
  CodeWithMeDebuggerSessionModel(
    "Main", null, 42L, "JUnit", true, "unique-1", 7L, startCommandId, RunnerLayoutUiModel("runner"), 1234, "Debug",
    ExternalSystemInfo("GRADLE"), ConsoleInfo("console-1"), emptyList(), AdditionalActions(listOf("stop")), portForwarding, true, "frames", false
  )
