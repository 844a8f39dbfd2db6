/*
 * Extends CWMBreakpointModelBase with an RdId and a raw byte array kept alongside the base fields.
 * It has no marshaller of its own, and print shows only the five base fields, leaving out
 * unknownId and unknownBytes.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

class CWMBreakpointModelBase_Unknown (
  id: String,
  breakpointTypeId: String,
  _isEnabled: RdOptionalProperty<Boolean>,
  _suspendPolicy: RdOptionalProperty<BreakpointSuspendPolicy>,
  _condition: RdProperty<String?>,
  val unknownId: RdId,
  val unknownBytes: ByteArray
) : CWMBreakpointModelBase (
  id,
  breakpointTypeId,
  _isEnabled,
  _suspendPolicy,
  _condition
) {
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    printer.println("CWMBreakpointModelBase_Unknown (")
    printer.indent {
      print("id = "); id.print(printer); println()
      print("breakpointTypeId = "); breakpointTypeId.print(printer); println()
      print("isEnabled = "); _isEnabled.print(printer); println()
      print("suspendPolicy = "); _suspendPolicy.print(printer); println()
      print("condition = "); _condition.print(printer); println()
    }
    printer.print(")")
  }
  //deepClone
  override fun deepClone(): CWMBreakpointModelBase_Unknown   {
    return CWMBreakpointModelBase_Unknown(
      id,
      breakpointTypeId,
      _isEnabled.deepClonePolymorphic(),
      _suspendPolicy.deepClonePolymorphic(),
      _condition.deepClonePolymorphic(),
      unknownId,
      unknownBytes
    )
  }
}
