/*
 * Memberless abstract base whose companion serves as its polymorphic abstract declaration.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IAbstractDeclaration

abstract class BreakpointTypeModelBase {
  //companion
  
  companion object : IAbstractDeclaration<BreakpointTypeModelBase>
}
