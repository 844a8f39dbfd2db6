/*
 * Checks the polymorphic side of the models. DefaultSplitMarshallersProvider must resolve the
 * listed project marshallers by id and no others. Test events, values, groups, properties and
 * source positions must keep their concrete type and fields through AbstractPolymorphic or a
 * wrapper's round trip. The signals and calls on these models must deliver to their handlers.
 */
package com.jetbrains.codeWithMe.model

import com.intellij.platform.split.protocol.DefaultSplitMarshallersProvider
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.ValuePresentationPart
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class PolymorphicModelsTest {
  @Test
  fun `the provider returns the project's marshaller for each id it lists, and null for others`() {
    // assertSame requires the provider to return the very companion object, not merely an equal
    // marshaller.
    listOf(CodeWithMeValueModel, CodeWithMeValueGroupModel, CodeWithMeValuePropertiesModel, CodeWithMeSourcePositionModel, Uncapture)
      .forEach { assertSame(it, DefaultSplitMarshallersProvider.getMarshaller(it.id)) }
    // SshRequesterProcessInfo has a marshaller but is not among the provider's ids, so the lookup
    // gives null.
    assertNull(DefaultSplitMarshallersProvider.getMarshaller(SshRequesterProcessInfo.id))
  }

  @Test
  fun `test runs deliver their events, and an Uncapture travels as a TestsModel`() {
    val model = TestsRunContentModel()
    val received = mutableListOf<Any>()
    // One list collects all three signals, so the expected list also checks the order of delivery.
    model.testEvent.advise { received += it }
    model.navigate.advise { received += it }
    model.select.advise { received += it }
    val event = Uncapture(CodeWithMeOutputMessage("boom"), 7)
    model.testEvent.fire(event)
    model.navigate.fire(TestNavigation("MyTest.kt:12"))
    model.select.fire(TestSelectionModel("MyTest.testA"))

    assertEquals(listOf(event, TestNavigation("MyTest.kt:12"), TestSelectionModel("MyTest.testA")), received)
    // Written and read through the TestsModel declaration, the event must come back as an
    // Uncapture equal to the original.
    assertEquals(event, roundTrip(AbstractPolymorphic(TestsModel), event))
  }

  @Test
  fun `a breakpoint condition keeps its source position, or its lack of one`() {
    val position = CodeWithMeSourcePositionModel("file:///A.java", 12)
    val info = BreakpointConditionInfo(RdProjectId("project-1"), CodeWithMeExpressionModel("i > 3"), "bp-1", position)
    val read = roundTrip(BreakpointConditionInfo, info)

    assertEquals(info.rdid, read.rdid)
    assertEquals(listOf(RdProjectId("project-1"), CodeWithMeExpressionModel("i > 3"), "bp-1", position),
      listOf(read.projectId, read.initialExpression, read.breakpointId, read.sourcePosition))
    // A null source position must read back as null.
    assertNull(roundTrip(BreakpointConditionInfo, BreakpointConditionInfo(info.projectId, info.initialExpression, "bp-2", null)).sourcePosition)
  }

  @Test
  fun `values and groups travel as value entities with their properties, and a value's calls answer`() {
    val properties = CodeWithMeValuePropertiesModel(null, 2, true, "int", listOf(ValuePresentationPart("42")), false)
    val value = CodeWithMeValueModel(true, false, null, "x", null, "local", properties, "x")
    val group = CodeWithMeValueGroupModel(null, true, false, ".", "static members", "Static")
    // The wrapper carries a mixed list. The destructuring relies on the value-then-group order
    // surviving the round trip.
    val (readValue, readGroup) = roundTrip(ImmutableListChildrenWrapper, ImmutableListChildrenWrapper(listOf(value, group))).children

    // This cast, and the one on readGroup, fails if the element came back as another subtype.
    readValue as CodeWithMeValueModel
    assertEquals(listOf("x", true, false, null, "x", "local", properties),
      listOf(readValue.name, readValue.canNavigateToSource, readValue.canBePinned, readValue.isPinned, readValue.customMemberName, readValue.tag, readValue.properties))
    readGroup as CodeWithMeValueGroupModel
    assertEquals(listOf("Static", "static members", true, false, "."),
      listOf(readGroup.name, readGroup.comment, readGroup.isAutoExpand, readGroup.isRestoreExpansion, readGroup.separator))
    // Properties wrapped in LiveProperties must also come back equal on their own.
    assertEquals(properties, roundTrip(LiveProperties, LiveProperties(properties)).properties)

    val assigned = mutableListOf<String>()
    // setValue records its argument, so sync("43") must reach this handler.
    // getInitialValueEditorText takes Unit and answers "42".
    readValue.setValue.set { assigned += it }
    readValue.getInitialValueEditorText.set { "42" }
    readValue.setValue.sync("43")
    assertEquals(listOf("43"), assigned)
    assertEquals("42", readValue.getInitialValueEditorText.sync(Unit))
  }
}
