// Stand-ins for the IDE platform's base models (not available here): the bases that the project's models extend,
// with only the members that the project reads.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.string.IPrintable

abstract class DocumentExtension : RdBindableBase()

abstract class DebuggerSessionModelBase(
  protected val _suspendContext: RdProperty<SuspendContextModelBase?>,
  protected val _debuggerAction: RdSignal<DebuggerActionModelBase>
) : RdBindableBase()

abstract class ValueEntityModelBase(
  val name: String,
  protected val _computeChildren: RdCall<ComputeChildrenArgBase, List<ValueEntityModelBase>>
) : RdBindableBase() {
  companion object : IAbstractDeclaration<ValueEntityModelBase>
}

abstract class ValueGroupModelBase(
  val comment: String?,
  name: String,
  _computeChildren: RdCall<ComputeChildrenArgBase, List<ValueEntityModelBase>>
) : ValueEntityModelBase(name, _computeChildren)

abstract class ValueModelBase(
  val properties: ValuePropertiesModelBase?,
  protected val _computeObjectProperties: RdCall<ComputeObjectPropertiesArgBase, ValuePropertiesModelBase>,
  name: String,
  _computeChildren: RdCall<ComputeChildrenArgBase, List<ValueEntityModelBase>>
) : ValueEntityModelBase(name, _computeChildren)

abstract class ValuePropertiesModelBase(
  val type: String?,
  val value: List<ValuePresentationPart>,
  val hasChildren: Boolean
) : IPrintable {
  companion object : IAbstractDeclaration<ValuePropertiesModelBase>
}

abstract class SourcePositionBase {
  companion object : IAbstractDeclaration<SourcePositionBase>
}

abstract class IconModel {
  companion object : IAbstractDeclaration<IconModel>
}

abstract class ActionRegistrationModel {
  companion object : IAbstractDeclaration<ActionRegistrationModel>
}

abstract class DebuggerActionModelBase {
  companion object : IAbstractDeclaration<DebuggerActionModelBase>
}

abstract class SuspendContextModelBase {
  companion object : IAbstractDeclaration<SuspendContextModelBase>
}

abstract class ComputeChildrenArgBase {
  companion object : IAbstractDeclaration<ComputeChildrenArgBase>
}

abstract class ComputeObjectPropertiesArgBase {
  companion object : IAbstractDeclaration<ComputeObjectPropertiesArgBase>
}
