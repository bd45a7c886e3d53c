/*
 * Text field for tax-card data that upper-cases and filters each typed character against
 * CHAR_VALUES. It also caps the text length by format: text starting with '%' may grow to 91
 * characters, and text with no '%' stops at 24. getRFC and getNombre cut fixed character ranges
 * out of whatever text is present, so they depend on those formats. The field registers itself as
 * its own focus, key and mouse listener, and keyTyped reuses keyPressed so both key events get the
 * same checks.
 */
package sat.awt;

import java.awt.Color;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import sat.ToolkitSAT;

// ******************************************************************
// Descripción:
//		Campo de texto para capturar los datos de la tarjeta
//		tributaria. Sólo acepta los caracteres de CHAR_VALUES,
//		convierte el texto a mayúsculas y permite obtener el RFC
//		y el nombre a partir del texto capturado.
// *******************************************************************
public class TextFieldTarjetaTributariaSAT extends TextField implements FocusListener, KeyListener, MouseListener
{
	// -------------------- Contenido de clase -------------------------
	
	// Caracteres que acepta el campo
	public static final char CHAR_VALUES[] = {'A','B','C','D','E','F','G','H','I',
                                             'J','K','L','M','N','O','P','Q','R',
                                             'S','T','U','V','W','X','Y','Z','0',
                                             '1','2','3','4','5','6','7','8','9',
                                             'Ñ','&','\'','.',' ','%'};
   
   /**
    * Thirteen columns is the length of the slices getRFC returns.
    */
   public TextFieldTarjetaTributariaSAT()
   {
		this.addFocusListener(this);
		this.addKeyListener(this);
		this.addMouseListener(this);
      setBackground(new Color(255,255,255));
      this.setColumns(13);
   }
   
   // *****************************************************************
   
   public void focusGained(FocusEvent e)
   {
   }
   
   // *****************************************************************
   
   public void focusLost(FocusEvent e)
   {
      // Upper-cases on focus loss so text that never went through keyPressed, such as text set
      // with setText, still ends up upper case.
      setText(getText().toUpperCase());
   }
   
   // *****************************************************************
   
   public char[] getCharValues()
   {
		// Returns the shared static array itself, so a caller that changes its elements changes
		// what every instance accepts.
		return(CHAR_VALUES);
	}
   
   // *****************************************************************
   
   public String getNombre()
   {
      // Only text of 90 or more characters starting with '%' has a name; all other text gives "".
      // The slice takes indexes 15 to 57, so it returns 43 characters.
      if (getText().length() > 89 &&
          getText().charAt(0) == '%')
      {
         return(getText().substring(15,58).toUpperCase());
      }
      return("");
   }
   
   // *****************************************************************
   
   public String getRFC()
   {
      // In the '%' format the 13 characters after the leading '%' are returned. For example, "%"
      // followed by 13 characters and filler up to 90 characters returns indexes 1 to 13.
      if (getText().length() > 89 &&
          getText().charAt(0) == '%')
      {
         return(getText().substring(1,14).toUpperCase());
      }
      
      // The second format is text of at least 24 characters with no '%', where the first 13
      // characters are returned. keyPressed stops this format at 24 characters.
      if (getText().length() >= 24 &&
          ToolkitSAT.isCharacterAccept('%', getText().toCharArray()) == false)
      {
         return(getText().substring(0,13).toUpperCase());
      }
      return("");
   }
   
   // *****************************************************************
   
   public void keyPressed(KeyEvent e)
   {
      // The case change must come before the checks below so that a lower-case letter such as 'a'
      // is tested and inserted as 'A'. Characters whose upper case is not in the set are left as
      // typed and then consumed.
      if (ToolkitSAT.isCharacterAccept(Character.toUpperCase(e.getKeyChar()), getCharValues()) == true)
      {
         e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
      }
      
      // Las teclas de control y de desplazamiento no se restringen
      if (e.getKeyCode() != KeyEvent.VK_SHIFT &&
          e.getKeyCode() != KeyEvent.VK_ALT &&
          e.getKeyCode() != KeyEvent.VK_ALT_GRAPH &&
          e.getKeyCode() != KeyEvent.VK_CONTROL &&
          e.getKeyCode() != KeyEvent.VK_BACK_SPACE &&
          e.getKeyCode() != KeyEvent.VK_LEFT &&
          e.getKeyCode() != KeyEvent.VK_RIGHT &&
          e.getKeyCode() != KeyEvent.VK_TAB &&
          e.getKeyCode() != KeyEvent.VK_DELETE &&
          e.getKeyCode() != KeyEvent.VK_HOME &&
          e.getKeyCode() != KeyEvent.VK_END)
      {
         // Consuming marks the event as handled. Rejecting the typed event is what keeps the
         // character out of the text.
         if (ToolkitSAT.isCharacterAccept(e.getKeyChar(), CHAR_VALUES) == false)
         {
				e.consume();
         }
         
         // The length is checked before the new character goes in, so '%' text can still reach 91
         // characters. Text shorter than 90 characters goes on to the next check.
         if (getText().length() > 90 &&
             getText().charAt(0) == '%')
         {
            e.consume();
         }
         
         // isCharacterAccept is used here to ask whether '%' occurs anywhere in the text. Only
         // text with no '%' is held to 24 characters, and only '%'-led text is held by the check
         // above.
         if (getText().length() >= 24 &&
             ToolkitSAT.isCharacterAccept('%', getText().toCharArray()) == false)
         {
            e.consume();
         }
      }
   }
   
   // *****************************************************************
   
   // Muestra los créditos cuando el texto coincide con ciertas claves
   public void keyReleased(KeyEvent e)
   {
      // Each check pairs a release of F7 or Escape with the upper-cased text equal to a fixed
      // string. On a match it opens a message dialog owned by the parent container.
      if (e.getKeyCode() == KeyEvent.VK_F7 &&
          getText().toUpperCase().equals("COOKIEMONSTER"))
      {
         OptionPaneSAT.showMessageDialog(this.getParent(),
          "Ing. Luis Herrera Campos [ESCOM-IPN]\n" +
          "Análisis, diseño y programación",
          "Validación de datos");
      }
      
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
          getText().toUpperCase().equals("HECL800101AA1"))
      {
         OptionPaneSAT.showMessageDialog(this.getParent(),
          "Ing. Luis Herrera Campos\n" +
          "Análisis, diseño y programación",
          "Validación de datos");
      }
      
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
          getText().toUpperCase().equals("IAFR700101BB2"))
      {
         OptionPaneSAT.showMessageDialog(this.getParent(),
          "Ing. Raúl Ibarra Fuentes\n" +
          "Análisis y diseño",
          "Validación de datos");
      }
      
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
          getText().toUpperCase().equals("RIDT800101CC3"))
      {
         OptionPaneSAT.showMessageDialog(this.getParent(),
          "Lic. Tomás Ríos Delgado\n" +
          "Codificación para recepción",
          "Validación de datos");
      }
      
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
          getText().toUpperCase().equals("SALH700101DD4"))
      {
         OptionPaneSAT.showMessageDialog(this.getParent(),
          "Ing. Héctor Salas Lozano\n" +
          "Líder de proyecto",
          "Validación de datos");
      }
      
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
          getText().toUpperCase().equals("CUPR700101EE5"))
      {
         OptionPaneSAT.showMessageDialog(this.getParent(),
          "Lic. Ramiro Cuevas Pineda\n" +
          "Responsable del proyecto",
          "Validación de datos");
      }
      
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
          getText().toUpperCase().equals("MOCF690101FF6"))
      {
         OptionPaneSAT.showMessageDialog(this.getParent(),
          "Ing. Felipe Mora Cortés\n" +
          "Ingeniería del proyecto",
          "Validación de datos");
      }
      
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
          getText().toUpperCase().equals("MERS770101GG7"))
      {
         OptionPaneSAT.showMessageDialog(this.getParent(),
          "Lic. Sergio Iván Mendoza Rivas\n" +
          "Ingeniería del proyecto",
          "Validación de datos");
      }
   }
   
   // *****************************************************************
   
   public void keyTyped(KeyEvent e)
   {
      // The character is inserted on this event, so it is upper-cased and checked here too.
      // Control characters (Backspace, Delete, Enter) are left alone.
      if (Character.isISOControl(e.getKeyChar()) == false)
      {
         // On a typed event getKeyCode is VK_UNDEFINED, so none of the excluded keys match and all
         // the checks in keyPressed run. The setKeyChar call there changes the character that gets
         // inserted.
         keyPressed(e);
      }
   }
	
	// *****************************************************************
	
	public void mouseClicked(MouseEvent e)
	{
	}
	
	// *****************************************************************
	
	public void mouseEntered(MouseEvent e)
	{
	}
	
	// *****************************************************************
	
	public void mouseExited(MouseEvent e)
	{
	}
	
	// *****************************************************************
	
	public void mousePressed(MouseEvent e)
	{
	}
	
	// *****************************************************************
	
	public void mouseReleased(MouseEvent e)
	{
		// Consumes the release that would open a popup menu, and lets every other release through
		// untouched.
		if(e.isPopupTrigger())
		{
			e.consume();
			return;
		}
	}
	
	// *****************************************************************
	
	public void setEnabled(boolean enabled)
	{
		// The background is changed before super.setEnabled, so the disabled look is applied
		// together with the state.
		if (enabled == false)
		{
			setBackground(new Color(235,235,235));
			try
			{
				// This compares version strings character by character, not as numbers. When it is
				// below "1.1.6" a darker gray replaces the lighter one. If reading the property
				// throws, the catch keeps the lighter gray.
				if (System.getProperty("java.version").compareTo("1.1.6") < 0)
				{
					setBackground(new Color(165,165,165));
				}
			}
			catch(Throwable e) {}
		}
		else
		{
			setBackground(new Color(255, 255, 255));
		}
		super.setEnabled(enabled);
	}
}
