/*
 * Exercises the ext models that a Protocol hands out, and the polymorphic path for a breakpoint
 * subtype the reader does not know. NewerBreakpoint writes the base breakpoint fields and then one
 * extra int, under an id that the provider's resource does not list. Reading it through
 * AbstractPolymorphic must therefore yield CWMBreakpointModelBase_Unknown with the known fields
 * filled and the leftover bytes kept. The other tests fire signals, answer calls with set and
 * sync, fill maps and lists, and round-trip a remote control session.
 */
package com.jetbrains.codeWithMe.model

import com.intellij.platform.split.protocol.DefaultSplitMarshallersProvider
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.util.string.PrettyPrinter
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

// A breakpoint of a subtype that only a newer peer knows: its marshaller's id is not in the provider's resource.
class NewerBreakpoint(id: String, val hitCount: Int) : CWMBreakpointModelBase(
  id, "java-line", RdOptionalProperty(FrameworkMarshallers.Bool), RdOptionalProperty(BreakpointSuspendPolicy.marshaller),
  RdProperty(null, FrameworkMarshallers.String.nullable())
) {
  /**
   * read throws, so this marshaller serves only for writing. The test reads its bytes back as
   * CWMBreakpointModelBase_Unknown.
   */
  companion object : IMarshaller<NewerBreakpoint> {
    override val _type = NewerBreakpoint::class
    override val id = RdId(99)
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = throw UnsupportedOperationException()
    /**
     * The field order must match what the unknown subtype reads: rdid, id, type id, the two
     * optional properties and then the condition. hitCount comes last, so its four bytes are
     * exactly what is left over as unknownBytes.
     */
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: NewerBreakpoint) {
      value.rdid.write(buffer)
      buffer.writeString(value.id)
      buffer.writeString(value.breakpointTypeId)
      RdOptionalProperty.write(ctx, buffer, value._isEnabled)
      RdOptionalProperty.write(ctx, buffer, value._suspendPolicy)
      RdProperty.write(ctx, buffer, value._condition)
      buffer.writeInt(value.hitCount)
    }
  }

  override fun print(printer: PrettyPrinter) = printer.print("NewerBreakpoint")
  override fun deepClone() = this
}

class ExtModelsTest {
  /**
   * JUnit creates a new test instance per method, so each test gets a fresh protocol and fresh ext
   * models.
   */
  private val protocol = Protocol(Serializers(DefaultSplitMarshallersProvider))

  @Test
  fun `the run content model is handed out once and carries its signal and map`() {
    val model = protocol.backendRunContentModel
    val shown = mutableListOf<RunDebugToolwindowId>()
    // The handler is advised before the fire, so the Debug event is recorded in shown.
    model.showRunDebugToolwindow.advise { shown += it }
    model.showRunDebugToolwindow.fire(RunDebugToolwindowId.Debug)
    model.portForwardingSessions[1] = SessionPortForwarding(listOf(8080))

    // Asking the protocol again must return the same instance. The later map lookup through
    // protocol therefore sees the entry put at key 1.
    assertSame(model, protocol.backendRunContentModel)
    assertEquals(listOf(RunDebugToolwindowId.Debug), shown)
    assertEquals(SessionPortForwarding(listOf(8080)), protocol.backendRunContentModel.portForwardingSessions[1])
    assertEquals(RunDebugToolwindowId.Debug, roundTrip(RunDebugToolwindowId.marshaller, RunDebugToolwindowId.Debug))
  }

  @Test
  fun `breakpoints answer their call, and a breakpoint of an unknown subtype is read with its fields and bytes`() {
    val model = protocol.codeWithMeBreakpointsModel
    model.getCanPutAtTypes.set { if (it.line > 0) listOf("java-line") else emptyList() }
    assertEquals(listOf("java-line"), model.getCanPutAtTypes.sync(CanPutAtArgs("file:///A.java", 3)))
    assertSame(model, protocol.codeWithMeBreakpointsModel)

    // Sets every optional member, so the unknown reader is checked on filled values rather than
    // absent ones.
    val breakpoint = NewerBreakpoint("bp-1", 5).apply {
      isEnabled.set(true)
      suspendPolicy.set(BreakpointSuspendPolicy.THREAD)
      condition.value = "i > 3"
    }
    // The cast fails unless the polymorphic reader fell back to the unknown subtype for this id.
    val read = roundTrip(AbstractPolymorphic(CWMBreakpointModelBase), breakpoint) as CWMBreakpointModelBase_Unknown
    model.breakpoints[read.id] = read

    // unknownId must equal NewerBreakpoint's marshaller id, which the reader keeps from the
    // stream.
    assertEquals(listOf(breakpoint.rdid, "bp-1", "java-line", true, BreakpointSuspendPolicy.THREAD, "i > 3", RdId(99)),
      listOf(read.rdid, read.id, read.breakpointTypeId, read.isEnabled.valueOrNull, read.suspendPolicy.valueOrNull, read.condition.value, read.unknownId))
    // Builds the expected bytes of hitCount by writing 5 to a fresh buffer and reading the four
    // bytes raw. With this buffer's low-byte-first order, they are 05 00 00 00.
    val hitCount = AbstractBuffer().apply { writeInt(5); position = 0 }
    assertArrayEquals(ByteArray(4).also { hitCount.readByteArrayRaw(it) }, read.unknownBytes)
    assertSame(read, model.breakpoints["bp-1"])
    // The model's printout includes the stored breakpoint's id, which shows that the map put above
    // is reflected in print.
    assertTrue("id = \"bp-1\"" in model.printed(), model.printed())
  }

  @Test
  fun `the debugger model holds sessions and context, and answers start commands`() {
    val model = CodeWithMeDebuggerModel()
    // Hover popups must already be enabled before anything is set on a new model.
    assertTrue(model.isMouseHoverPopupsEnabled.value)

    val session = debuggerSession()
    model.sessions += session
    // startCommand answers with the command's length, so "debug" gives StartCommandResult(5).
    model.startCommand.set { StartCommandResult(it.command.length) }
    model.lightSuspendContext.value = LightSuspendContextModel(42)

    assertEquals(listOf(session), model.sessions)
    assertEquals(StartCommandResult(5), model.startCommand.sync(StartCommandArg("debug")))
    assertEquals(LightSuspendContextModel(42), model.lightSuspendContext.value)
    assertTrue("sessionName = \"Main\"" in model.printed(), model.printed())
  }

  @Test
  fun `a remote control session survives write and read, and its signals deliver`() {
    val session = RemoteControlSession().apply {
      clientOs.set(ClientOS.Mac)
      hostBuiltInServer.set(HostBuiltInServer(63342))
    }
    // The signal is advised and fired on the read copy, not on the original. This shows that a
    // deserialized session still delivers its signals.
    val read = roundTrip(RemoteControlSession, session)
    val opened = mutableListOf<OpenUrlParameters>()
    read.openUrl.advise { opened += it }
    read.openUrl.fire(OpenUrlParameters("https://example.org"))

    assertEquals(session.rdid, read.rdid)
    assertEquals(session.printed(), read.printed())
    assertEquals(ClientOS.Mac, read.clientOs.valueOrNull)
    assertEquals(listOf(OpenUrlParameters("https://example.org")), opened)
  }
}
