// Stand-in for the rd framework's pretty printer (not available here): indented text, or one line.
package com.jetbrains.rd.util.string

interface IPrintable {
  fun print(printer: PrettyPrinter)
}

class PrettyPrinter {
  private val text = StringBuilder()
  private var indentation = 0
  private var oneLine = false
  private var lineStart = true

  fun singleLine() = apply { oneLine = true }

  fun print(value: String) {
    if (lineStart && !oneLine && value.isNotEmpty()) text.append("  ".repeat(indentation))
    text.append(value)
    lineStart = false
  }

  fun println(value: String = "") {
    print(value)
    text.append(if (oneLine) " " else "\n")
    lineStart = true
  }

  fun indent(block: PrettyPrinter.() -> Unit) {
    indentation++
    block()
    indentation--
  }

  override fun toString() = text.toString()
}

fun Any?.print(printer: PrettyPrinter): Unit = when (this) {
  is IPrintable -> print(printer)
  is String -> printer.print("\"$this\"")
  is List<*> -> {
    printer.print("[")
    forEachIndexed { index, element -> if (index > 0) printer.print(", "); element.print(printer) }
    printer.print("]")
  }
  is Map<*, *> -> {
    printer.print("{")
    entries.forEachIndexed { index, (key, value) -> if (index > 0) printer.print(", "); key.print(printer); printer.print("="); value.print(printer) }
    printer.print("}")
  }
  else -> printer.print(toString())
}
