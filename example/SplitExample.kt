// The library's example: a host and a guest exchange a debugger session, a value and a test event over one buffer,
// then the ext models are fetched through the protocol. Run: mvn -B -q compile exec:java -Dexec.args="Name 'output text'"
import com.intellij.platform.split.protocol.DefaultSplitMarshallersProvider
import com.jetbrains.codeWithMe.model.AdditionalActions
import com.jetbrains.codeWithMe.model.CanPutAtArgs
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel
import com.jetbrains.codeWithMe.model.CodeWithMeOutputMessage
import com.jetbrains.codeWithMe.model.CodeWithMeValueModel
import com.jetbrains.codeWithMe.model.CodeWithMeValuePropertiesModel
import com.jetbrains.codeWithMe.model.ConsoleInfo
import com.jetbrains.codeWithMe.model.RunDebugToolwindowId
import com.jetbrains.codeWithMe.model.TestsModel
import com.jetbrains.codeWithMe.model.Uncapture
import com.jetbrains.codeWithMe.model.backendRunContentModel
import com.jetbrains.codeWithMe.model.codeWithMeBreakpointsModel
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.ide.model.ValueEntityModelBase
import com.jetbrains.rd.ide.model.ValuePresentationPart
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

fun main(args: Array<String>) {
  val ctx = SerializationCtx(Serializers(DefaultSplitMarshallersProvider))
  val buffer = AbstractBuffer()
  val values = AbstractPolymorphic(ValueEntityModelBase)
  val testEvents = AbstractPolymorphic(TestsModel)

  // Host: builds the models and writes them, polymorphically where the model is.
  val session = CodeWithMeDebuggerSessionModel(
    args.getOrElse(0) { "Main" }, null, 1L, "JUnit", false, "session-1", 1L, null, null, 4242, null, null,
    ConsoleInfo("console-1"), emptyList(), AdditionalActions(emptyList()), null, true, null, true
  )
  val properties = CodeWithMeValuePropertiesModel(null, null, false, "int", listOf(ValuePresentationPart("42")), false)
  CodeWithMeDebuggerSessionModel.write(ctx, buffer, session)
  values.write(ctx, buffer, CodeWithMeValueModel(true, false, null, null, null, null, properties, "answer"))
  testEvents.write(ctx, buffer, Uncapture(CodeWithMeOutputMessage(args.getOrElse(1) { "Hello from the host" }), 1L))

  // Guest: reads them back from the same buffer and prints them.
  buffer.position = 0
  val printer = PrettyPrinter()
  listOf(CodeWithMeDebuggerSessionModel.read(ctx, buffer), values.read(ctx, buffer), testEvents.read(ctx, buffer))
    .forEach { it.print(printer); printer.println() }
  println(printer)

  // The ext models, handed out by the protocol: one signal and one call.
  val protocol = Protocol(ctx.serializers)
  protocol.backendRunContentModel.showRunDebugToolwindow.advise { println("Guest shows the $it tool window") }
  protocol.backendRunContentModel.showRunDebugToolwindow.fire(RunDebugToolwindowId.Debug)
  protocol.codeWithMeBreakpointsModel.getCanPutAtTypes.set { listOf("java-line") }
  println("Breakpoint types at line 3: " + protocol.codeWithMeBreakpointsModel.getCanPutAtTypes.sync(CanPutAtArgs("file:///Main.java", 3)))
}
