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
//		Campo de texto que restringe la captura del usuario a los
//		caracteres indicados con setCharValues(char[]) y a la
//		cantidad máxima indicada con setMaxSize(int).
//		Al recibir el foco coloca el cursor al final del texto y
//		al perderlo elimina los espacios sobrantes del texto.
// ******************************************************************
public class TextFieldSAT extends TextField implements FocusListener, KeyListener, MouseListener
{
	// -------------------- Contenido de clase -------------------------
	
	// -------------------- Propiedades de instancia -------------------
	protected char[] CHAR_VALUES = null;
	/**
	 * setMaxSize keeps this at 0 or a positive length. The default constructor leaves it at 0,
	 * which keyPressed takes as no length limit.
	 */
	protected int MAX_SIZE = 0;
	
	/**
	 * Registers itself for its own focus, key and mouse events, so the restrictions apply with no
	 * outside wiring. Width is 25 columns, and no character set is given.
	 */
	public TextFieldSAT()
	{
      this.addFocusListener(this);
      this.addKeyListener(this);
      this.addMouseListener(this);
      setBackground(new Color(255,255,255));
      this.setColumns(25);
	}
	
	/**
	 * Does not set a column count. Passing a null or empty array, or a size of 0 or less, is
	 * stored the same way as in the setters.
	 */
	public TextFieldSAT(char CHAR_VALUES[], int MAX_SIZE)
	{
      this.addFocusListener(this);
      this.addKeyListener(this);
      this.addMouseListener(this);
      setBackground(new Color(255,255,255));
      setCharValues(CHAR_VALUES);
      setMaxSize(MAX_SIZE);
   }
   
   // *****************************************************************
	
	public void focusGained(FocusEvent e)
	{
		// Puts the caret after the last character, so typing on entry appends rather than inserts.
		this.setCaretPosition(this.getText().length());
	}
	
	// *****************************************************************
	
	public void focusLost(FocusEvent e)
	{
		// Text is rewritten through ToolkitSAT.getTrimString every time the field loses focus,
		// including focus moved by Enter.
		setText(ToolkitSAT.getTrimString(getText()));
	}
	
	// *****************************************************************
	
	public char[] getCharValues()
	{
      return(CHAR_VALUES);
   }
   
   // *****************************************************************
	
	public int getMaxSize()
	{
      return(MAX_SIZE);
   }
   
   // *****************************************************************
	
	public void keyPressed(KeyEvent e)
	{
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
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
         {
				// Enter moves focus but falls through to the checks below, so the Enter press
				// itself can still be consumed.
				transferFocus();
			}
         
         // Runs on key press and again from keyTyped, before the character is inserted. Consuming
         // the typed event is how a key is rejected.
         if (MAX_SIZE > 0 && getText().length() >= MAX_SIZE)
         {
				e.consume();
         }
         
         // The same press is consumed if its character is outside CHAR_VALUES; either check alone
         // is enough to reject it.
         if (ToolkitSAT.isCharacterAccept(e.getKeyChar(), CHAR_VALUES) == false)
         {
				e.consume();
         }
      }
	}
	
	// *****************************************************************
	
	// Muestra los créditos cuando el texto coincide con ciertas claves
	public void keyReleased(KeyEvent e)
	{
		// Releasing F7 or Escape while the text equals one of these fixed keys, ignoring case,
		// only opens an informational dialog. The text is left untouched.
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
		// The character is inserted on this event, so it gets the same checks as the press.
		// Control characters (Backspace, Delete, Enter) are left alone.
		if (Character.isISOControl(e.getKeyChar()) == false)
		{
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
		// A popup trigger on release is consumed, so no context menu is acted on here.
		if(e.isPopupTrigger())
		{
			e.consume();
			return;
		}
	}
	
	// ******************************************************* Métodos --
	
	public void setCharValues(char CHAR_VALUES[])
	{
		// An empty array is turned into null, so this setter never stores a zero-length array.
		if(CHAR_VALUES != null && CHAR_VALUES.length != 0)
			this.CHAR_VALUES = CHAR_VALUES;
		else
			this.CHAR_VALUES = null;
	}
	
	// *****************************************************************
	
	public void setEnabled(boolean enabled)
	{
		if (enabled == false)
      {
			setBackground(new Color(235,235,235));
			try
			{
				// This is a string comparison, not numeric. "1.1.5" sorts before "1.1.6" and gets
				// the darker grey. "1.10" sorts after it, since '0' is greater than '.'.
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
		
		// The colour is set before the state changes. A failing version lookup leaves the lighter
		// grey in place.
		super.setEnabled(enabled);
	}
	
	// *****************************************************************
	
	public void setMaxSize(int MAX_SIZE)
	{
      // Zero and negative values both become 0, no limit.
      if (MAX_SIZE > 0)
      {
			this.MAX_SIZE = MAX_SIZE;
		}
      else
      {
			this.MAX_SIZE = 0;
		}
	}
}
