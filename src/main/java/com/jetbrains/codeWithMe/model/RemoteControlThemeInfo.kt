/*
 * Abstract type with no members; polymorphic reads use its companion when an incoming id has no
 * marshaller.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IAbstractDeclaration

abstract class RemoteControlThemeInfo {
  //companion
  
  companion object : IAbstractDeclaration<RemoteControlThemeInfo>
}
