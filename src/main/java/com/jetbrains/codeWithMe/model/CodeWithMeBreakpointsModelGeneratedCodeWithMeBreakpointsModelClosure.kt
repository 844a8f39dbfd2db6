package com.jetbrains.codeWithMe.model

// Constructor reference used to create the breakpoints model extension
internal object CodeWithMeBreakpointsModelGeneratedCodeWithMeBreakpointsModelClosure : () -> CodeWithMeBreakpointsModel {
  /**
   * Each call builds a new, empty model with all three children freshly constructed.
   */
  override fun invoke(): CodeWithMeBreakpointsModel = CodeWithMeBreakpointsModel()
}
